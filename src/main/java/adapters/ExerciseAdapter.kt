/*
 * Renders one numbered row per exercise and styles each row as completed or not, with a progress
 * bar filled to 100 or 0 to match. onCreateViewHolder inflates an ExerciseHolder, and
 * onBindViewHolder casts to it and hands off to bindItem. getItemCount reports the list size, or
 * zero when the list is null. The adapter keeps no mutable state of its own and reads the
 * exercises list again on every bind.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.elrerel.R
import com.elrerel.model.new_lesson.NewExerciseData

class ExerciseAdapter(
    private val context: Context,
    private val exercises: List<NewExerciseData?>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun bindItem(viewHolder: ExerciseHolder, position: Int) {
        // A null list or a null entry at this position leaves the holder's views untouched, so a
        // recycled holder keeps whatever its previous bind set.
        exercises?.get(position)?.run {
            // The number shown is one-based, so position 0 shows "1".
            viewHolder.titleView.text = (position + 1).toString()
            // Only the first row hides its progress bar, and every later row shows it.
            if (position == 0) {
                viewHolder.progressBar.visibility = View.GONE
            } else {
                viewHolder.progressBar.visibility = View.VISIBLE
            }
            if (this.isCompleted) {
                viewHolder.titleView.setBackgroundResource(R.drawable.circle_daily_exercise_completed)
                viewHolder.titleView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        android.R.color.white
                    )
                )
                viewHolder.progressBar.progress = 100
            } else {
                viewHolder.titleView.setBackgroundResource(R.drawable.circle_daily_exercise_not_completed)
                viewHolder.titleView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorBottomNavigationNotActive
                    )
                )
                viewHolder.progressBar.progress = 0
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExerciseHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.item_exercise_daily, parent, false
        )
        return ExerciseHolder(v)
    }

    override fun getItemCount(): Int {
        return exercises?.size ?: 0
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only ever creates ExerciseHolder instances.
        bindItem(viewHolder as ExerciseHolder, position)
    }

    class ExerciseHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleView: TextView = view.findViewById(R.id.tvExercise)
        var progressBar: ProgressBar = view.findViewById(R.id.vLineProgressBar)
    }
}
