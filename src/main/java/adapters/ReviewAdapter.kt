/*
 * Builds a fixed five-row review list: rows 0 and 1 use a grid item layout, rows 2 and 3 a list
 * item layout, and row 4 a footer holding an edit button. getItemViewType picks the type from the
 * position, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills each
 * content row from string resources and AppKeys icon arrays chosen by position. Pressing the edit
 * button forwards to the hosting context if it implements ReviewListener; otherwise the tap does
 * nothing.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elrerel.R
import com.elrerel.utils.AppKeys

import listeners.ReviewListener

/**
 * Shows a fixed summary of skill, audience, presentation confidence and practice confidence, then
 * an edit footer. Each index must be valid in its matching string array and AppKeys icon
 * array.
 */
class ReviewAdapter(private val context: Context,
                    private val skillIndex: Int,
                    private val audienceIndex: Int,
                    private val presentationIndex: Int,
                    private val confidenceIndex: Int): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var gridViewType: Int = 0
    private val listViewType: Int = 1
    private val footerViewType: Int = 2

    /**
     * Null when the context does not implement ReviewListener, which makes onEditClick do nothing.
     */
    private val listener: ReviewListener? = context as? ReviewListener

    /**
     * ViewHolder for the grid view item.
     */
    class ReviewGridHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvTitle)
        val subtitle: TextView = view.findViewById(R.id.tv)
        val icon: ImageView = view.findViewById(R.id.iv)
    }

    /**
     * ViewHolder for the list view item.
     */
    class ReviewListHolder(view: View): RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvTitle)
        val subtitle: TextView = view.findViewById(R.id.tv)
        val icon: ImageView = view.findViewById(R.id.iv)
    }

    /**
     * ViewHolder for the footer.
     */
    class ReviewFooterHolder(view: View) : RecyclerView.ViewHolder(view) {
        val editButton: Button = view.findViewById(R.id.btnEdit)
    }

    /**
     * Whether of not we are constructing the Skill/Audience grid item
     */
    private fun isGridPosition(position: Int) = position == 0 || position == 1

    /**
     * Whether or not we are constructing the footer
     */
    private fun isFooterPosition(position: Int) = position == itemCount - 1

    private fun onEditClick(view: View?) {
        listener?.onEditRequested()
    }

    /**
     * Fixed count of four summary rows plus the footer, independent of the indices passed in;
     * isFooterPosition derives footer position 4 from this value, so changing the count moves the
     * footer.
     */
    override fun getItemCount(): Int = 5

    override fun getItemViewType(position: Int): Int {
        // The grid check runs first, so positions 0 and 1 are grid rows, 4 is the footer, and 2
        // and 3 fall through to the list type. Example: position 3 is neither 0, 1 nor 4, so it
        // returns listViewType 1.
        return if (isGridPosition(position)) gridViewType else if (isFooterPosition(position)) footerViewType else listViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReviewFooterHolder) {
            // The click listener is set on every bind, replacing any earlier one on a recycled
            // footer holder.
            holder.editButton.setOnClickListener {
                onEditClick(it)
            }
        } else {
            var title: String = ""
            var subtitle: String = ""
            var iconResId: Int = 0
            // Positions 2 and 3 both read array_confidence_name and confidenceIconResIds and
            // differ only in which index selects the entry; an index outside either array throws
            // when that row is bound.
            when (position) {
                0 -> {
                    title = context.resources.getString(R.string.main_goal)
                    subtitle = context.resources.getStringArray(R.array.array_skill_name)[skillIndex]
                    iconResId = AppKeys.skillIconResIds[skillIndex]
                }
                1 -> {
                    title = context.resources.getString(R.string.main_audience)
                    subtitle = context.resources.getStringArray(R.array.array_audience_name)[audienceIndex]
                    iconResId = AppKeys.audienceIconResIds[audienceIndex]
                }
                2 -> {
                    title = context.resources.getString(R.string.presentation_confidence)
                    subtitle = context.resources.getStringArray(R.array.array_confidence_name)[presentationIndex]
                    iconResId = AppKeys.confidenceIconResIds[presentationIndex]
                }
                3 -> {
                    title = context.resources.getString(R.string.practice_confidence)
                    subtitle = context.resources.getStringArray(R.array.array_confidence_name)[confidenceIndex]
                    iconResId = AppKeys.confidenceIconResIds[confidenceIndex]
                }
            }

            // Both content holders expose the same three views, so the values built above are
            // applied the same way whichever layout was inflated.
            if (holder is ReviewGridHolder) {
                holder.title.text = title
                holder.subtitle.text = subtitle
                holder.icon.setImageResource(iconResId)
            } else if (holder is ReviewListHolder) {
                holder.title.text = title
                holder.subtitle.text = subtitle
                holder.icon.setImageResource(iconResId)
            }
        }
    }

    /**
     * Any view type other than the grid or footer types gets the list layout; inflating with
     * attachToRoot false leaves attaching the view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        if (viewType == gridViewType) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_init_assess_review_grid, parent, false)
            vh = ReviewGridHolder(v)
        } else if (viewType == footerViewType) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_footer_init_assess_review, parent, false)
            vh = ReviewFooterHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_init_assess_review_list, parent, false)
            vh = ReviewListHolder(v)
        }
        return vh
    }
}
