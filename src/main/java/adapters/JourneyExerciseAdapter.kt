/*
 * Lists exercise ids as numbered circles and opens RecordActivity for the tapped one. Every row
 * gets the same completed look, with white text on the completed circle. Rows are numbered by
 * position, not by id. A tap sends the exercise id, the unit's title and the unit's id to the
 * activity, marked as a journey exercise.
 */
package adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R
import com.elrerel.activity.RecordActivity
import com.elrerel.model.journey.Units
import com.elrerel.model.record.RecordType
import com.elrerel.utils.AppKeys

class JourneyExerciseAdapter(
    private val context: Context,
    private val units: Units?,
    private val exercises: List<Int>?
) : RecyclerView.Adapter<JourneyExerciseAdapter.JourneyViewHolder>() {

    class JourneyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val numberText: TextView = v.findViewById(R.id.tvExercise)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JourneyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_exercise_journey_only, parent, false)
        return JourneyViewHolder(view)
    }

    /**
     * A null list gives zero rows, and bind also does nothing when the list is null.
     */
    override fun getItemCount(): Int {
        return exercises?.size ?: 0
    }

    override fun onBindViewHolder(holder: JourneyViewHolder, position: Int) {
        exercises?.let { exercises ->
            val exerciseId = exercises[position]
            // The label is position plus one, so the first exercise shows "1" whatever its id is.
            holder.numberText.text = position.plus(1).toString()
            holder.numberText.setTextColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.white
                )
            )
            holder.numberText.setBackgroundResource(R.drawable.circle_exercise_journey_completed)

            // The listener captures this row's exerciseId, so rebinding a recycled holder replaces
            // it with the new row's id.
            holder.itemView.setOnClickListener {
                onJourneyExerciseClicked(exerciseId, it)
            }
        }
    }

    private fun onJourneyExerciseClicked(
        exerciseId: Int,
        it: View
    ) {
        // When units is null, the title and lesson id values passed to the activity are null.
        val intent = Intent(context, RecordActivity::class.java)
        intent.putExtra(AppKeys.exerciseIdExtra, exerciseId)
        intent.putExtra(AppKeys.titleExtra, units?.title)
        intent.putExtra(AppKeys.lessonIdExtra, units?.id)
        intent.putExtra(
            AppKeys.recordTypeExtra,
            RecordType.JOURNEY_EXERCISE
        )
        context.startActivity(intent)
    }
}
