/*
 * Builds legend rows for a word chart. Each row tints its icon with a color cycled from the colors
 * list and shows the word with its share of totalCount. Spans enlarge and darken the word part of
 * the text. A null words list gives no rows.
 */
package adapters

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R
import com.elrerel.model.profile.Words
import kotlin.math.truncate
import java.text.DecimalFormat

class InsightsLegendAdapter(private val context: Context, private val colors: ArrayList<Int>, private val wordsList: ArrayList<Words>?, private val totalCount: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsightsLegendViewHolder {
        return InsightsLegendViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_insights_legend, parent, false))
    }

    override fun getItemCount(): Int {
        return wordsList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as InsightsLegendViewHolder).bindLegend(position)
    }

    inner class InsightsLegendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val typeText: TextView = itemView.findViewById(R.id.tvType)
        private val typeIcon: ImageView = itemView.findViewById(R.id.ivType)

        fun bindLegend(position: Int) {
            val words = wordsList?.get(position)
            // Share as a percentage in double arithmetic, e.g. count 7 of totalCount 30 gives
            // 23.333...; a missing entry counts as 0.
            val percentage = ((words?.count ?: 0) * 100) / totalCount.toDouble()
            // Keeps one decimal by truncating, not rounding: 233.33 truncates to 233, giving 23.3.
            // With "###.#" a whole value such as 30.0 prints as "30".
            val trunPercentage = truncate(percentage*10)/10
            val decimalFormat = DecimalFormat("###.#")
            // Colors repeat when there are more words than colors, e.g. with 5 colors row 6 uses
            // colors[1].
            val color = colors[position % colors.size]
            typeIcon.setColorFilter(color)
            val percentageString = context.resources.getString(R.string.words_percentage, words?.word, decimalFormat.format(trunPercentage))
            val spans = SpannableString(percentageString)
            // Both spans cover only the characters from 0 up to the word's length, so they line up
            // with the word only when the formatted string starts with it.
            spans.setSpan(RelativeSizeSpan(1.3f), 0, (words?.word?.length ?: 0), 0)
            spans.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorOraiDarkText)), 0, (words?.word?.length ?: 0), 0)
            typeText.text = spans
        }
    }
}
