/*
 * Shows a list of filler words, one text row per entry, bound from a FillerWords value into the
 * tvFiller view of item_filler_result. Both the list and its entries may be null: a null list
 * gives zero rows and a null entry is skipped during binding.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R
import com.elrerel.model.result.FillerWords

class FillerListAdapter(private val context: Context, private val fillerWords: List<FillerWords?>?) :
    RecyclerView.Adapter<FillerListAdapter.FillerWordHolder?>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FillerWordHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filler_result, parent, false)
        return FillerWordHolder(view)
    }

    override fun getItemCount(): Int {
        return fillerWords?.size ?: 0
    }

    override fun onBindViewHolder(holder: FillerWordHolder, position: Int) {
        if (fillerWords != null) {
            val fillerWord = fillerWords[position]
            if (fillerWord != null) {
                // Counts above one use the filler_occurrences format with the word and the count,
                // so a word seen 3 times is formatted with (word, 3); a count of 1 or less shows
                // the bare word.
                if (fillerWord.occurrences > 1) {
                    holder.wordView.text = context.resources.getString(
                        R.string.filler_occurrences,
                        fillerWord.word, fillerWord.occurrences
                    )
                } else {
                    holder.wordView.text = fillerWord.word
                }
            }
        }
    }

    class FillerWordHolder(view: View) : RecyclerView.ViewHolder(view) {
        val wordView: TextView = view.findViewById(R.id.tvFiller)
    }
}
