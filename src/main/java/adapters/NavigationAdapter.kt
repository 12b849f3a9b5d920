/*
 * Drives a navigation list whose row 0 is a header showing the user name, the plan label, a status
 * badge and an optional team spinner. Every other row is a text item from a string array. Callers
 * push state through setUserName and updatePlan, and each call rebinds every row. The context must
 * implement NavigationClickListener. It receives item names, the edit-profile string from header
 * taps, the manage-subscription string from badge taps and team changes. TeamSpinnerListener
 * writes the chosen team back into the adapter and reports only a real change.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R
import com.elrerel.model.user.Teams
import com.elrerel.utils.GeneralUtils
import com.elrerel.utils.SubscriptionManager
import listeners.NavigationClickListener

class NavigationAdapter(private val context: Context)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Header rows use type 0 and all other rows use type 1; onCreateViewHolder chooses the layout
     * by these values.
     */
    private val itemViewType = 1
    private val headerViewType = 0

    /**
     * Starts as the resource array and is replaced on every updatePlan call.
     */
    private var navItems = context.resources.getStringArray(R.array.array_navigation_items)
    /**
     * The cast runs at construction, so a context that does not implement NavigationClickListener
     * throws a ClassCastException right away.
     */
    private val listener = context as NavigationClickListener

    private var userName = ""
    /**
     * A null plan falls through to the final else branch in the header binding, which hides the
     * badge and the spinner.
     */
    private var planType: SubscriptionManager.SubscriptionState? = null
    private var teams: Array<Teams>? = null
    /**
     * Read and written both by header binding and by TeamSpinnerListener.
     */
    private var selectedTeam: Teams? = null

    private fun isHeaderPosition(position: Int) : Boolean{
        return position == 0
    }


    fun setUserName(name: String){
        userName = name
        notifyDataSetChanged()
    }

    fun updatePlan(plan: SubscriptionManager.SubscriptionState?,
                   navItems: Array<String>, teams: Array<Teams>?,
                   selectedTeam: Teams?){
        this.navItems = navItems
        this.planType = plan
        this.teams = teams
        this.selectedTeam = selectedTeam
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // One extra row for the header: 4 navigation items give 5 rows.
        return navItems.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (isHeaderPosition(position)) headerViewType else itemViewType
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NavItemViewHolder){
            // Position 0 is the header, so items are shifted by one
            val itemName = navItems[position-1]
            holder.label.text = itemName
            holder.label.setOnClickListener {
                listener.onNavigationItemClick(itemName)
            }
        }else if(holder is HeaderViewHolder){
            // Default label; each plan branch may overwrite it, and the final else branch keeps
            // this value.
            var plan = context.resources.getString(R.string.pro_plan)

            // The three trial states differ only in label text, badge text and badge colour. Each
            // hides the spinner and shows the default profile image.
            if (planType == SubscriptionManager.SubscriptionState.FreeTrial) {
                plan = context.resources.getString(R.string.pro_plan)
                holder.freePlanLabel.text = context.resources.getString(R.string.free_trial)
                holder.freePlanLabel.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorUFOGreen)
                holder.teamSpinner.visibility = View.INVISIBLE
                holder.freePlanLabel.visibility = View.VISIBLE
                holder.profileImage.setImageResource(R.drawable.ic_profile_default)
            }else if (planType == SubscriptionManager.SubscriptionState.FreeTrialEnded) {
                plan = context.resources.getString(R.string.pro_plan)
                holder.freePlanLabel.text = context.resources.getString(R.string.subscription_ended)
                holder.freePlanLabel.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorRadicalRed)
                holder.teamSpinner.visibility = View.INVISIBLE
                holder.freePlanLabel.visibility = View.VISIBLE
                holder.profileImage.setImageResource(R.drawable.ic_profile_default)
            }else if (planType == SubscriptionManager.SubscriptionState.FreeTrialAvailable) {
                plan = context.resources.getString(R.string.free_plan)
                holder.freePlanLabel.text = context.resources.getString(R.string.try_free_trial)
                holder.freePlanLabel.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorSelectiveYellow)
                holder.teamSpinner.visibility = View.INVISIBLE
                holder.freePlanLabel.visibility = View.VISIBLE
                holder.profileImage.setImageResource(R.drawable.ic_profile_default)
            } else if (planType == SubscriptionManager.SubscriptionState.Enterprise) {
                plan = context.resources.getString(R.string.enterprise_plan)
                holder.freePlanLabel.visibility = View.INVISIBLE
                holder.profileImage.setImageResource(R.drawable.ic_profile_enterprise)

                // With more than one team a spinner is shown. With exactly one team its name
                // replaces the plan label. With an empty array, getOrNull(0) is null, so the label
                // stays the enterprise plan and only the spinner is hidden.
                teams?.let {
                    if (it.size > 1) {
                        val adapter = TeamArrayAdapter(context, it)
                        holder.teamSpinner.adapter = adapter
                        holder.teamSpinner.visibility = View.VISIBLE
                        selectedTeam?.let { sTeam ->
                            val position = it.indexOfFirst { it.id == sTeam.id }
                            if (position > -1) {
                                holder.teamSpinner.setSelection(position)
                            }
                        }

                        // A new listener is attached on every header bind. Its id check ignores a
                        // callback for a team whose non-null id matches the current one.
                        holder.teamSpinner.onItemSelectedListener = TeamSpinnerListener(it, this)
                    } else {
                        val companyName = it.getOrNull(0)?.name
                        companyName?.let {
                            plan = it
                            // The badge was made INVISIBLE above; here it is fully removed only
                            // when the single team has a name.
                            holder.freePlanLabel.visibility = View.GONE
                        }
                        holder.teamSpinner.visibility = View.GONE
                    }
                } ?: run {
                    holder.teamSpinner.visibility = View.GONE
                }
            }else{
                holder.freePlanLabel.visibility = View.GONE
                holder.teamSpinner.visibility = View.GONE
                holder.profileImage.setImageResource(R.drawable.ic_profile_default)
            }

            // The plan text goes through fromHtml, so a team name or plan string containing markup
            // is rendered as formatted text.
            holder.planLabel.setText(GeneralUtils.fromHtml(plan))
            holder.userNameLabel.text = userName

            holder.userNameLabel.setOnClickListener {
                listener.onNavigationItemClick(context.resources.getString(R.string.edit_profile))
            }

            holder.profileImage.setOnClickListener {
                listener.onNavigationItemClick(context.resources.getString(R.string.edit_profile))
            }

            // The badge only responds for FreeTrialEnded and FreeTrialAvailable; in other states a
            // tap does nothing.
            holder.freePlanLabel.setOnClickListener {
                if (planType == SubscriptionManager.SubscriptionState.FreeTrialEnded
                    || planType == SubscriptionManager.SubscriptionState.FreeTrialAvailable) {
                    listener.onNavigationItemClick(context.resources.getString(R.string.manage_my_subscription))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == headerViewType){
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.nav_header, parent, false
            )
            HeaderViewHolder(view)
        }else{
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_navigation, parent, false
            )
            NavItemViewHolder(view)
        }
    }

    /**
     * Holds the same teams array that was given to TeamArrayAdapter, so spinner positions index
     * straight into it.
     */
    class TeamSpinnerListener(private val teams: Array<Teams>,
                              private val navAdapter: NavigationAdapter): AdapterView.OnItemSelectedListener{
        override fun onNothingSelected(parent: AdapterView<*>?) {

        }

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Assumes the spinner adapter lists teams in this array's order.
            val selectedTeam = teams[position]
            val teamId = selectedTeam.id
            // -1 when no team (or no team id) is currently selected
            val currentTeamId = navAdapter.selectedTeam?.id ?: -1
            // Returns only when the new id is non-null and equal to the current one. With no
            // current team the fallback is -1, so choosing team 7 proceeds. A team with a null id
            // never matches, so its selection is always applied.
            if (teamId != null && teamId == currentTeamId) return
            navAdapter.selectedTeam = selectedTeam
            // Rebinding the header rebuilds the spinner adapter and listener from the updated
            // selectedTeam.
            navAdapter.notifyDataSetChanged()
            // The listener is told after the adapter state is updated, so it sees the new team
            // already stored.
            navAdapter.listener.onTeamSelected(selectedTeam)
        }

    }

    class NavItemViewHolder(view: View): RecyclerView.ViewHolder(view){
        val label: TextView = view.findViewById(R.id.tvNavigation)
    }

    /**
     * Looks up the header's child views once, when the header is inflated.
     */
    class HeaderViewHolder(view: View): RecyclerView.ViewHolder(view){
        val planLabel: TextView = view.findViewById(R.id.tvPlan)
        val freePlanLabel: TextView = view.findViewById(R.id.tvFreePlan)
        val teamSpinner: Spinner = view.findViewById(R.id.teamSpinner)
        val userNameLabel: TextView = view.findViewById(R.id.tvUserName)
        val profileImage: ImageView = view.findViewById(R.id.ivProfile)
    }
}
