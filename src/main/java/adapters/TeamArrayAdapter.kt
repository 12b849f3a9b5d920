/*
 * ArrayAdapter over a team array that shows each team's name in the tvTeam view of the item_team
 * layout. The closed view and the dropdown rows share one binder, which reuses the recycled view
 * when given one and otherwise inflates a new row.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.elrerel.R
import com.elrerel.model.user.Teams

internal class TeamArrayAdapter(context: Context, private val teams: Array<Teams>) : ArrayAdapter<Teams>(context, R.layout.item_team, R.id.tvTeam, teams)
{
    override fun getCount(): Int = teams.size

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup) = bindView(position, convertView, parent)

    /**
     * Passes no parent, so the closed view is inflated without root layout parameters.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup) = bindView(position, convertView, null)

    private fun bindView(position: Int, convertView: View?, parent: ViewGroup?): View
    {
        var currentConvertView = convertView
        val team = getItem(position)

        if(currentConvertView == null)
        {
            currentConvertView = if(parent == null) {
                LayoutInflater.from(context).inflate(R.layout.item_team, null)
            } else {
                // The dropdown inflates against its parent so layout parameters apply, without
                // attaching it.
                LayoutInflater.from(context).inflate(R.layout.item_team, parent, false)
            }
            currentConvertView!!
        }

        val myTeam = currentConvertView.findViewById(R.id.tvTeam) as TextView
        // A null item leaves the text empty.
        myTeam.text = team?.name

        return currentConvertView
    }
}
