/*
 * Shows lesson exercises as numbered circles whose look follows each exercise's lock and
 * completion state, and tracks which one is selected. A tap on an unlocked exercise logs an
 * analytics event. If that exercise is not already selected, the tap stores the new index, tells
 * the listener and redraws every row. A tap on a locked exercise only logs. selectedIndex starts
 * from the constructor value and is changed only by taps.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R
import com.elrerel.model.new_lesson.NewExerciseData
import com.elrerel.utils.AnalyticsTracker2
import listeners.ExerciseSelectListener

class LessonExerciseAdapter(
    private val context: Context,
    private val listener: ExerciseSelectListener,
    private val exercises: ArrayList<NewExerciseData>,
    private var selectedIndex: Int
) : RecyclerView.Adapter<LessonExerciseAdapter.ExerciseViewHolder>() {

    class ExerciseViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val numberText: TextView = v.findViewById(R.id.tvExercise)
        val selectorView: View = v.findViewById(R.id.viewSelector)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_exercise, parent, false)
        return ExerciseViewHolder(view)
    }

    override fun getItemCount(): Int {
        return exercises.size
    }

    override fun onBindViewHolder(holder: ExerciseViewHolder, position: Int) {
        val exercise = exercises[position]

        holder.numberText.text = position.plus(1).toString()

        // Three looks: unlocked and completed gets full opacity, primary-color text, the completed
        // circle and a selector shown only at selectedIndex; unlocked but not completed gets white
        // text and no selector; locked rows are half transparent.
        if (exercise.isUnlocked) {
            holder.itemView.alpha = 1f
            if (exercise.isCompleted) {
                holder.numberText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorOraiPrimary
                    )
                )
                holder.numberText.setBackgroundResource(R.drawable.circle_exercise_completed)
                if (selectedIndex == position) {
                    holder.selectorView.visibility = View.VISIBLE
                } else {
                    holder.selectorView.visibility = View.INVISIBLE
                }
            } else {
                holder.numberText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        android.R.color.white
                    )
                )
                holder.numberText.setBackgroundResource(R.drawable.circle_exercise_not_completed)
                holder.selectorView.visibility = View.INVISIBLE
            }
        } else {
            // A locked row never shows the selector, even when selectedIndex points at it.
            holder.itemView.alpha = 0.5f
            holder.numberText.setBackgroundResource(R.drawable.circle_exercise_not_completed)
            holder.selectorView.visibility = View.INVISIBLE
        }

        // Only the number text takes taps, not the whole row.
        holder.numberText.setOnClickListener {
            onExerciseClicked(exercise, position, it)
        }
    }

    private fun onExerciseClicked(
        exercise: NewExerciseData,
        position: Int,
        view: View
    ) {
        if (exercise.isUnlocked) {
            AnalyticsTracker2.trackExerciseStartButtonTapped(exercise.id)
            // Re-tapping the selected exercise does nothing beyond the analytics call;
            // notifyDataSetChanged rebinds all rows so the selector leaves the old position and
            // appears at the new one.
            if (selectedIndex != position) {
                selectedIndex = position
                listener.selectExercise(position)
                notifyDataSetChanged()
            }
        } else {
            AnalyticsTracker2.trackExerciseLockedItemTapped()
        }
    }
}
