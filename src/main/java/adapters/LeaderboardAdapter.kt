/*
 * Renders a ranked list of users through a view binding, where rank is the 1-based list position,
 * so usersList must already be in rank order. The top three rows get a visible icon tinted per
 * rank, a spacer and a tinted rank badge; every other row resets those views. The row at
 * highlightedPosition, if any, shows a highlight view.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.LeaderboardItemBinding
import com.elrerel.R
import com.elrerel.model.leaderboard.Users

/**
 * highlightedPosition is a 0-based list index, not a rank; null means no row is highlighted.
 */
class LeaderboardAdapter(private val context: Context, private val usersList: List<Users>, private val highlightedPosition: Int?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaderboardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        LayoutInflater.from(parent.context).inflate(R.layout.item_leaderboard, parent, false)
        return LeaderboardViewHolder(LeaderboardItemBinding.inflate(inflater,parent,false))
    }

    override fun getItemCount(): Int {
        return usersList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LeaderboardViewHolder).bindLeaderboardItem(position)
    }

    inner class LeaderboardViewHolder(binding: LeaderboardItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val rankIcon: ImageView = binding.ivRank
        private val rankText: TextView = binding.tvRank
        private val nameText: TextView = binding.tvName
        private val percentageText: TextView = binding.tvPercentage
        private val highlightView: View = binding.vHighlight
        private val rankSpacer: Space = binding.rankSpacer

        fun bindLeaderboardItem(position: Int) {
            val user = usersList[position]
            // Rank comes from position alone, so users with equal scores still get distinct ranks.
            val rank = position + 1

            rankText.text = rank.toString()
            nameText.text = user.name
            // The score string is shown as given, with no formatting.
            percentageText.text = user.score

            // Both branches set every view they touch because holders are recycled; a row bound as
            // rank 2 and reused for rank 8 would otherwise keep its icon and tint.
            if (rank == 1 || rank == 2 || rank == 3) {
                rankSpacer.visibility = View.VISIBLE
                rankIcon.visibility = View.VISIBLE

                rankText.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorFlavescentLight)

                when (rank) {
                    1 -> {
                        val color = ContextCompat.getColor(context, R.color.colorBabyBlue)
                        rankIcon.setColorFilter(color)
                    }
                    2 -> {
                        val color = ContextCompat.getColor(context, R.color.colorLightGreen)
                        rankIcon.setColorFilter(color)
                    }
                    3 -> {
                        val color = ContextCompat.getColor(context, R.color.colorSelectiveYellow)
                        rankIcon.setColorFilter(color)
                    }
                }
            } else {
                rankText.backgroundTintList = ContextCompat.getColorStateList(context, android.R.color.transparent)
                rankSpacer.visibility = View.GONE
                // INVISIBLE keeps the icon's space in the layout, while the spacer is removed with
                // GONE.
                rankIcon.visibility = View.INVISIBLE
                rankIcon.clearColorFilter()
            }

            // For example, highlightedPosition 4 highlights the fifth row, which shows rank 5.
            if (highlightedPosition == null || highlightedPosition != position) {
                highlightView.visibility = View.GONE
            } else {
                highlightView.visibility = View.VISIBLE
            }
        }
    }
}
