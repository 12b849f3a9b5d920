package listeners

import com.elrerel.model.user.Teams

/** The drawer's host: hears a tap on a drawer item (by its label) and the choice of a team. */
interface NavigationClickListener {
    /**
     * Items are told apart by their label text alone.
     */
    fun onNavigationItemClick(itemName: String)
    fun onTeamSelected(team: Teams?)
}
