/*
 * Shows filler words with an optional trailing row that opens a dialog listing all of them. Rows
 * normally match the list one-for-one. After showMoreItems, the row count is replaced and the last
 * row switches to the more layout, whose click hands the full list to FillerWordsDialog on the
 * activity's fragment manager. getItemViewType decides each row's kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder branches on the holder class.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.dialogs.FillerWordsDialog
import com.elrerel.R
import com.elrerel.model.result.FillerWords

class FillerResultsAdapter(private val activity: AppCompatActivity, private val fillerWords: List<FillerWords>) :
    RecyclerView.Adapter<ViewHolder>() {
    private var fillerCount: Int = fillerWords.size
    private val fillerViewType: Int = 1
    private val moreViewType: Int = 0
    private var showMore: Boolean = false

    /**
     * For example, showMoreItems(5) gives rows 0 to 3 as filler words and row 4 as the more row.
     * Because filler rows read fillerWords by position, count must be at most fillerWords.size +
     * 1. notifyDataSetChanged rebinds every row, so view types are recomputed.
     */
    fun showMoreItems(count: Int) {
        showMore = true
        this.fillerCount = count
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return fillerCount
    }

    override fun getItemViewType(position: Int): Int {
        return if (isMorePosition(position)) {
            moreViewType
        } else {
            fillerViewType
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is FillerHolder) {
            val fillerWord = fillerWords[position]
            if (fillerWord.occurrences > 1) {
                holder.wordView.text = activity.resources.getString(
                    R.string.filler_occurrences,
                    fillerWord.word, fillerWord.occurrences
                )
            } else {
                holder.wordView.text = fillerWord.word
            }
        } else if (holder is MoreFillersHolder) {
            // The listener is set on every bind; the clicked view is passed on, but only the
            // adapter is used to open the dialog.
            holder.moreView.setOnClickListener { openFillerDialog(this, it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder
        if (viewType == fillerViewType) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filler_result, parent, false)
            holder = FillerHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_filler_result_more, parent, false)
            holder = MoreFillersHolder(view)
        }
        return holder
    }

    // The last row becomes a "more" row once showMoreItems has been called
    private fun isMorePosition(position: Int) = showMore && position == fillerCount - 1

    class FillerHolder(view: View) : ViewHolder(view) {
        val wordView: TextView = view.findViewById(R.id.tvFiller)
    }

    class MoreFillersHolder(view: View) : ViewHolder(view) {
        val moreView: TextView = view.findViewById(R.id.tvMore)
    }

    companion object {
        private fun openFillerDialog(adapter: FillerResultsAdapter, view: View) {
            val dialog: FillerWordsDialog = FillerWordsDialog.newInstance(adapter.fillerWords)
            dialog.show(adapter.activity.supportFragmentManager, dialog.tag)
        }
    }
}
