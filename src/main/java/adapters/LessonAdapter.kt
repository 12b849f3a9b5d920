/*
 * Renders lessons as rows with an image, a title, a connecting line and a done mark, styled by
 * each lesson's unlocked and completed flags. updateLessons swaps the whole list and redraws every
 * row. Tapping an unlocked row selects that lesson through ExerciseSelectListener. Tapping a
 * locked row goes to the hosting activity when it implements LockedLessonListener. Both paths log
 * an analytics event first.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R
import com.elrerel.model.new_lesson.NewLessonData
import com.elrerel.utils.AnalyticsTracker2
import com.squareup.picasso.Picasso
import listeners.ExerciseSelectListener
import listeners.LockedLessonListener

class LessonAdapter(
    private val activity: AppCompatActivity,
    private val listener:ExerciseSelectListener,
    private var lessons: List<NewLessonData>): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Only the reference is replaced and notifyDataSetChanged rebinds every row; no diff is
     * computed.
     */
    fun updateLessons(lessonsList:List<NewLessonData>){
        lessons = lessonsList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return lessons.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LessonViewHolder){
            // The lesson is read by holder.adapterPosition, while the last-row check below uses
            // the position parameter.
            val lessonData = lessons[holder.adapterPosition]
            holder.titleView.text = lessonData.title

            // Only the last row hides its line: with 5 lessons, position 4 is invisible and 0 to 3
            // are visible. Both branches set visibility because holders are recycled.
            if (position == lessons.size-1){
                holder.lineView.visibility = View.INVISIBLE
            }else{
                holder.lineView.visibility = View.VISIBLE
            }

            // Each branch sets the line colour, image, title colour and done mark, so a recycled
            // holder keeps no styling from its previous lesson.
            if (lessonData.unlocked){
                Picasso.get().load(lessonData.img).placeholder(R.color.colorPlatinum).into(holder.lessonImage)
                holder.titleView.setTextColor(ContextCompat.getColor(activity,R.color.colorOraiDarkText))
                // Only a value of exactly true counts as completed; anything else takes the
                // grey-line, hidden-mark branch.
                if(lessonData.completed == true) {
                    holder.lineView.setBackgroundColor(
                            ContextCompat.getColor(
                                    activity,
                                    R.color.colorOraiPrimary
                            )
                    )
                    holder.doneImage.visibility = View.VISIBLE
                }else{
                    holder.lineView.setBackgroundColor(
                            ContextCompat.getColor(
                                    activity,
                                    R.color.colorDarkGray
                            )
                    )
                    holder.doneImage.visibility = View.INVISIBLE
                }
            }else{
                holder.lineView.setBackgroundColor(ContextCompat.getColor(activity,R.color.colorDarkGray))
                holder.lessonImage.setImageResource(R.drawable.ic_day_locked)
                holder.titleView.setTextColor(ContextCompat.getColor(activity,R.color.colorAshGrey))
                holder.doneImage.visibility = View.INVISIBLE
            }

            // The click handler captures this bind's lessonData, and rebinding the holder replaces
            // the handler.
            holder.itemView.setOnClickListener {
                if (lessonData.unlocked){
                    AnalyticsTracker2.trackLibraryScreenLessonTapped()
                    // A tap on the lesson that is already selected only logs the event and does
                    // not select it again.
                    if (listener.getSelectedLessonId() != lessonData.id) {
                        listener.selectLesson(lessonData.id)
                    }
                }else{
                    AnalyticsTracker2.trackLessonLockedItemTapped()
                    // If the activity does not implement LockedLessonListener, a locked tap only
                    // logs the analytics event.
                    if (activity is LockedLessonListener){
                        activity.onLockedLessonClicked()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_lesson, parent, false
        )
        return LessonViewHolder(view)
    }

    /**
     * Looks up the four child views once, when the row is inflated.
     */
    private class LessonViewHolder(view: View): RecyclerView.ViewHolder(view){
        val titleView: TextView = view.findViewById(R.id.tvLessonName)
        val lineView: View = view.findViewById(R.id.vLine)
        val lessonImage: ImageView = view.findViewById(R.id.ivLesson)
        val doneImage: ImageView = view.findViewById(R.id.ivDone)
    }
}
