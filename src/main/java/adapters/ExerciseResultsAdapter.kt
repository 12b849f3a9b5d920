/*
 * Lists exercise results in a RecyclerView, one row per entry, each labelled by its 1-based
 * position rather than by any field of the result. Rows with a positive duration show the score as
 * a percentage and open ResultSummaryActivity with the result's session id when tapped. Other rows
 * show a dash and take no taps.
 */
package adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R
import com.elrerel.activity.ResultSummaryActivity
import com.elrerel.model.new_lesson.ExerciseResults
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys

class ExerciseResultsAdapter(private val context: Context, private val results: ArrayList<ExerciseResults>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JourneyResultViewHolder {
        return JourneyResultViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_journey_result, parent, false))
    }

    override fun getItemCount(): Int {
        return results.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as JourneyResultViewHolder).bindResult(position)
    }

    inner class JourneyResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val exerciseText: TextView = itemView.findViewById(R.id.tvExercise)
        private val scoreText: TextView = itemView.findViewById(R.id.tvScore)

        /**
         * The click listener is set or cleared on every bind because holders are recycled; without
         * the null branch a reused row could still open the summary of an earlier result.
         */
        fun bindResult(position: Int) {
            val result = results[position]
            exerciseText.text = context.resources.getString(R.string.exercise_number, position + 1)

            if(result.duration > 0) {
                scoreText.text = String.format(context.resources.getString(R.string.percentage_symbol), result.score)

                itemView.setOnClickListener {
                    // The tracker gets the same 1-based number shown in the row, so position 0 is
                    // reported as 1.
                    AnalyticsTracker2.trackCourseJourneyExerciseTapped(position+1)
                    context.startActivity(Intent(context, ResultSummaryActivity::class.java).putExtra(AppKeys.sessionIdExtra, result.sid))
                }
            }else {
                scoreText.text = context.resources.getString(R.string.dash)
                itemView.setOnClickListener(null)
            }
        }
    }
}
