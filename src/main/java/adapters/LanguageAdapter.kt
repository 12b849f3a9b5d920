/*
 * Shows one clickable row per entry of the array_language_flag string array and reports a tap to
 * the ConfidenceListener as the row's index into that array.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R
import listeners.ConfidenceListener

@Suppress("DEPRECATION")
class LanguageAdapter(private val context: Context, private val onItemClickListener: ConfidenceListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))
    }

    override fun getItemCount(): Int {
        // The count and the row text both read the same resource array, so they stay in step; the
        // array is fetched anew on each call.
        return context.resources.getStringArray(R.array.array_language_flag).size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LanguageViewHolder).bindLanguage(position)
    }

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val languageText: TextView = itemView.findViewById(R.id.tvLanguage)


        fun bindLanguage(position: Int) {
            languageText.text = context.resources.getStringArray(R.array.array_language_flag)[position]
            // Only the text view takes taps, not the whole row.
            languageText.setOnClickListener {
                onItemClickListener.onOptionSelected(position)
            }
        }

    }
}
