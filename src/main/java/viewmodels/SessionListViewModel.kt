package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elrerel.model.new_lesson.NewLessonData

/** The lessons, loaded by HomeActivity and listed by the Library tab. */
class SessionListViewModel : ViewModel() {
    private val lessons = MutableLiveData<List<NewLessonData>>()

    val lessonsLiveData: LiveData<List<NewLessonData>> get() = lessons

    /**
     * Replaces the whole list. Main thread only, since setValue throws on others.
     */
    fun setSessions(value: List<NewLessonData>) {
        lessons.value = value
    }
}
