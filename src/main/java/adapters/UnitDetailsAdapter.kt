/*
 * getItemViewType uses moreEnabled and itemCount to choose between plain item rows and the single
 * more row. onCreateViewHolder inflates the matching holder, and onBindViewHolder either styles
 * the string or attaches the dialog listener. itemCount starts as the size of items, or zero when
 * that list is null. setItemCount replaces it and turns moreEnabled on, so the count passed in
 * covers the more row as its last position. Nothing turns moreEnabled back off.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.dialogs.ConcisenessDialog
import app.dialogs.ConcisenessDialog2
import app.dialogs.ConfidenceDialog

import com.elrerel.R
import com.elrerel.utils.FeedbackCategory

/**
 * Shows each string, highlighting those also found in selectedItems. After setItemCount is called,
 * the last row becomes a "more" row that opens a dialog chosen by feedbackCategory.
 */
class UnitDetailsAdapter(
    private val activity: AppCompatActivity,
    private val items: List<String?>?,
    private val selectedItems: List<String?>?,
    private val feedbackCategory: FeedbackCategory
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the count reported to RecyclerView, and after setItemCount it no longer follows
     * items.size.
     */
    private var itemCount: Int = items?.size ?: 0
    /**
     * Set only by setItemCount and never cleared.
     */
    private var moreEnabled = false
    private val itemViewType = 1
    private val moreViewType = 0

    /**
     * After setItemCount(6), position 5 is the more row and positions 0 to 4 are item rows; before
     * any call, no position qualifies.
     */
    private fun isLastMoreItem(position: Int): Boolean {
        if (moreEnabled && position == itemCount - 1)
            return true
        return false
    }

    /**
     * Only Repetition, Directness and Uncertainty open a dialog, each shown on the activity's
     * support fragment manager, and other categories make the tap do nothing.
     */
    private fun onMoreClicked(adapter: UnitDetailsAdapter, view: View?) {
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
     * notifyDataSetChanged is needed because both the count and the last row's view type change.
     */
    fun setItemCount(itemCount: Int) {
        moreEnabled = true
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
        if (viewHolder is ItemHolder) {
            // A null list or a null string leaves the recycled holder's previous text and colors
            // in place.
            items?.get(position)?.run {
                viewHolder.textView.text = this

                // Membership uses string equality, so a match needs identical text including case,
                // and a null selectedItems gives every row the default colors. Matching rows get a
                // red tint with white text, and the rest get the default tint with dark text.
                if (selectedItems?.contains(this) == true) {
                    viewHolder.textView.backgroundTintList =
                        ContextCompat.getColorStateList(activity, R.color.colorRadicalRed)
                    viewHolder.textView.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            android.R.color.white
                        )
                    )
                } else {
                    viewHolder.textView.backgroundTintList =
                        ContextCompat.getColorStateList(activity, R.color.colorEmailBg)
                    viewHolder.textView.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.colorOraiDarkText
                        )
                    )
                }
            }
        } else if (viewHolder is MoreHolder) {
            // The listener is replaced on each bind, so a recycled more row holds only one.
            viewHolder.textView.setOnClickListener {
                onMoreClicked(this, it)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than itemViewType is treated as the more row.
        return if (viewType == itemViewType) {
            val v = LayoutInflater.from(parent.context).inflate(
                R.layout.item_unit_details, parent, false
            )
            ItemHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(
                R.layout.item_unit_details_more, parent, false
            )
            MoreHolder(v)
        }
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textView: TextView = view.findViewById(R.id.tvItem)
    }

    class MoreHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textView: TextView = view.findViewById(R.id.tvMore)
    }
}
