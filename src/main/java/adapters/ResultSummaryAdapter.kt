/*
 * Builds a result summary list with a top header and one row per result category. When a best
 * category is given, it adds a second header plus a row for that category at the end.
 * getItemCount, isHeaderPosition and onBindViewHolder share one position scheme: rows 1..n show
 * results[0..n-1], and the last row shows the category. Item rows show an icon, a score and a
 * label, and pass taps to the ResultsHost as the matching speech skill.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R
import com.elrerel.model.result.Category
import com.elrerel.utils.ResultUnitMapper
import com.elrerel.utils.SpeechSkill
import listeners.ResultsHost

class ResultSummaryAdapter(
    private val context: Context,
    private val listener: ResultsHost,
    private val results: ArrayList<Category>?,
    private val category: Category?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val headerViewType = 0
    private val itemViewType = 1

    class SummaryViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val iconView: ImageView = v.findViewById(R.id.ivUnit)
        val unitText: TextView = v.findViewById(R.id.tvUnit)
        val scoreText: TextView = v.findViewById(R.id.tvScore)
    }

    class SummaryHeaderViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val titleText: TextView = v.findViewById(R.id.tvTitle)
    }

    override fun getItemViewType(position: Int): Int {
        return if (isHeaderPosition(position)) headerViewType else itemViewType
    }

    // With a best category, the second-to-last row is the header above it
    private fun isHeaderPosition(position: Int): Boolean {
        return position == 0 || (category != null && position == itemCount.minus(2))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == headerViewType) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.header_result_summary, parent, false)
            SummaryHeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_result_summary, parent, false)
            SummaryViewHolder(view)
        }
    }

    /**
     * One header plus the results, plus two rows for the category block. Example: 3 results and a
     * category give 3+1+2 = 6 rows, with headers at 0 and 4, results at 1-3 and the category at 5.
     * With null results but a category, the list is a header at 0 and the category at 1.
     */
    override fun getItemCount(): Int {
        var size = results?.size?.plus(1) ?: 0
        if (category != null) {
            size = size.plus(2)
        }
        return size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SummaryViewHolder -> {
                // The last row shows the category only when there is one; any other item row reads
                // results at position minus one.
                val result = if (position == itemCount.minus(1) && category != null) {
                    category
                } else {
                    results?.get(position.minus(1))
                }

                // When the category maps to no known skill, the icon is hidden and a tap still
                // passes null to the host.
                val resultUnit = ResultUnitMapper.findResultUnit((result?.category))
                if (resultUnit != null) {
                    holder.iconView.setImageResource(ResultUnitMapper.getIconRes(resultUnit))
                    holder.iconView.visibility = View.VISIBLE
                } else {
                    holder.iconView.visibility = View.GONE
                }

                // The score goes through the percentage_symbol format string; rows with no score
                // hide the score text.
                if (result?.score != null) {
                    holder.scoreText.text =
                        String.format(
                            context.resources.getString(
                                R.string.percentage_symbol
                            ), result.score
                        )
                    holder.scoreText.visibility = View.VISIBLE
                } else {
                    holder.scoreText.visibility = View.GONE
                }

                // With an expression, the label joins the category and the capitalized expression
                // through expression_category; otherwise it shows the category alone.
                if (!result?.expression.isNullOrEmpty()) {
                    holder.unitText.text = context.resources.getString(
                        R.string.expression_category,
                        result?.category,
                        result?.expression?.capitalize()
                    )
                } else {
                    holder.unitText.text = result?.category
                }

                holder.itemView.setOnClickListener {
                    onResultClicked(resultUnit, it)
                }
            }

            is SummaryHeaderViewHolder -> {
                // The top header's text depends on whether a best category exists. The second
                // header exists only with a category and always reads you_did_the_best.
                if (position == 0) {
                    if (category != null) {
                        holder.titleText.text =
                            context.resources.getString(
                                R.string.what_to_work_on
                            )
                    } else {
                        holder.titleText.text =
                            context.resources.getString(
                                R.string.great_work_result_summary
                            )
                    }
                } else {
                    holder.titleText.text =
                        context.resources.getString(
                            R.string.you_did_the_best
                        )
                }
            }
        }
    }

    private fun onResultClicked(
        resultUnit: SpeechSkill?,
        view: View
    ) {
        listener.openDetails(resultUnit, false)
    }
}
