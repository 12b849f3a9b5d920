/*
 * Lists phrases with their occurrence counts. Once setItemCount has been called, the last row
 * becomes a "more" row whose click opens a dialog picked by feedbackCategory. getItemViewType
 * decides the row type for each position, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder either fills in text or attaches the click listener. itemCount starts as the
 * phrase list size, or zero if the list is null. setItemCount replaces that count, sets
 * itemCountSet and triggers a full rebind.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import app.dialogs.ConcisenessDialog
import app.dialogs.ConcisenessDialog2
import app.dialogs.ConfidenceDialog

import com.elrerel.R
import com.elrerel.model.result.UncertaintyPhrases
import com.elrerel.utils.FeedbackCategory

class PhraseAdapter(
    private val activity: AppCompatActivity,
    private val phrases: List<UncertaintyPhrases?>?,
    private val feedbackCategory: FeedbackCategory
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the row count reported to RecyclerView, and after setItemCount it can differ from
     * phrases.size.
     */
    private var itemCount: Int = phrases?.size ?: 0
    /**
     * Stays false until setItemCount runs, and only then is the last position treated as the more
     * row.
     */
    private var itemCountSet = false
    private val itemViewType = 1
    private val moreViewType = 0

    /**
     * True only for position itemCount - 1 after setItemCount; for example, setItemCount(4) makes
     * position 3 the more row and positions 0 to 2 phrase rows.
     */
    private fun isLastMoreItem(position: Int): Boolean {
        if (itemCountSet && position == itemCount - 1)
            return true
        return false
    }

    /**
     * Repetition, Directness and Uncertainty each open their own dialog on the activity's support
     * fragment manager, and any other category does nothing.
     */
    private fun onMoreClicked(adapter: PhraseAdapter, view: View?) {
        when (adapter.feedbackCategory) {
            FeedbackCategory.Repetition -> {
                val dialog = ConcisenessDialog.newInstance()
                dialog.show(adapter.activity.supportFragmentManager, dialog.tag)
            }
            FeedbackCategory.Directness -> {
                val dialog = ConcisenessDialog2.create()
                dialog.show(adapter.activity.supportFragmentManager, dialog.tag)
            }
            FeedbackCategory.Uncertainty -> {
                val dialog = ConfidenceDialog.newInstance()
                dialog.show(adapter.activity.supportFragmentManager, dialog.tag)
            }
            else -> {
            }
        }
    }

    /**
     * notifyDataSetChanged rebinds every row because both the count and the view type of the last
     * position change.
     */
    fun setItemCount(itemCount: Int) {
        itemCountSet = true
        this.itemCount = itemCount
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun getItemViewType(position: Int): Int {
        if (isLastMoreItem(position)) {
            /* This is the last item when more should be displayed */
            return moreViewType
        }
        return itemViewType
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is PhraseHolder) {
            val p = phrases?.get(position)
            p?.run {
                // A count above 1 uses the formatted string with the phrase and its count, while a
                // count of 1 or less shows the phrase alone.
                if (p.count > 1) {
                    viewHolder.textView.text = activity.resources.getString(
                        R.string.filler_occurrences,
                        p.phrase,
                        p.count
                    )
                } else {
                    viewHolder.textView.text = p.phrase
                }
                Unit
            }
        } else if (viewHolder is MoreHolder) {
            // The listener is set on every bind, which replaces the previous one on a recycled
            // holder.
            viewHolder.textView.setOnClickListener {
                onMoreClicked(this@PhraseAdapter, it)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than itemViewType gets the more layout.
        return if (viewType == itemViewType) {
            val v = LayoutInflater.from(parent.context).inflate(
                R.layout.item_unit_details, parent, false
            )
            PhraseHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(
                R.layout.item_unit_details_more, parent, false
            )
            MoreHolder(v)
        }
    }

    class PhraseHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textView: TextView = view.findViewById(R.id.tvItem)
    }

    class MoreHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textView: TextView = view.findViewById(R.id.tvMore)
    }
}
