/*
 * Draws a progress journey in which every entry in items becomes a check row and a title row,
 * built from the two layout ids passed in. Row kind comes from position parity, and
 * onBindViewHolder maps a row back to its entry with position / 2. Check rows show a circle for
 * entries not in completedItems and a check icon for completed ones. The completed entry equal to
 * selectedItem instead animates its progress bar when animateProgress is true. Both inflated
 * layouts must contain the view ids the holders look up.
 */
package adapters

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.animateProgress
import com.elrerel.R

class JourneyAdapter(
    private val context: Context, private val items: List<Int>?,
    private val completedItems: List<Int>?,
    private val animateProgress: Boolean, private val selectedItem: Int?,
    private val checkLayoutId: Int, private val journeyLayoutId: Int
) :
    RecyclerView.Adapter<ViewHolder>() {
    private val viewTypeCheck = 0
    private val viewTypeJourney = 1

    // Each item takes two rows: a check/progress row followed by a title row
    override fun getItemCount(): Int {
        return if (items != null) items.size * 2 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (isEvenPosition(position)) viewTypeCheck else viewTypeJourney
    }

    private fun isEvenPosition(position: Int): Boolean {
        return position % 2 == 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position 5, for example, is the title row of entry 2, and position 4 is its check row.
        val index = position / 2
        if (holder is CheckHolder) {
            // The first entry hides the progress bar and shows the dummy view in its place; every
            // later entry does the reverse.
            if (index == 0) {
                holder.progressBar.visibility = View.GONE
                holder.dummyView.visibility = View.VISIBLE
            } else {
                holder.progressBar.visibility = View.VISIBLE
                holder.dummyView.visibility = View.GONE
            }
            val item = items?.get(index)
            // Membership is tested on the item value, not its index, so completedItems holds item
            // values; a null completedItems treats every entry as not done.
            if (completedItems != null && completedItems.contains(item)) {
                // The circle stays visible until the bar's animation from 0 to 100 ends, and then
                // the check icon replaces it; with selectedItem null this branch is never taken.
                if (item != null && selectedItem == item && animateProgress) {
                    holder.circleView.visibility = View.VISIBLE
                    holder.checkIcon.visibility = View.GONE
                    holder.progressBar.animateProgress(800, 0, 100, object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            holder.circleView.visibility = View.GONE
                            holder.checkIcon.visibility = View.VISIBLE
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                } else {
                    holder.progressBar.progress = 100
                    holder.circleView.visibility = View.GONE
                    holder.checkIcon.visibility = View.VISIBLE
                }
            } else {
                holder.circleView.visibility = View.VISIBLE
                holder.checkIcon.visibility = View.GONE
                holder.progressBar.progress = 0
            }
        } else if (holder is JourneyTitleHolder) {
            // The connecting line is hidden on the first title row only.
            if (index == 0) {
                holder.lineView.visibility = View.GONE
            } else {
                holder.lineView.visibility = View.VISIBLE
            }
            // Titles are numbered from one, so entry index 2 is formatted with 3.
            holder.titleText.text = context.resources.getString(R.string.exercise_journey, (index + 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == viewTypeCheck) {
            val view = LayoutInflater.from(parent.context).inflate(checkLayoutId, parent, false)
            CheckHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(journeyLayoutId, parent, false)
            JourneyTitleHolder(view)
        }
    }

    class CheckHolder(view: View) : ViewHolder(view) {
        val dummyView: View = view.findViewById(R.id.vDummy)
        val circleView: View = view.findViewById(R.id.vCircle)
        val checkIcon: ImageView = view.findViewById(R.id.ivCheck)
        val progressBar: ProgressBar = view.findViewById(R.id.vLineProgressBar)

    }

    class JourneyTitleHolder(view: View) : ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.tvTitle)
        val lineView: View = view.findViewById(R.id.vLine)
    }
}
