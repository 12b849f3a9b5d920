// Waits outside the test sources until the activities join the build: the tabs it drives start
// InitAssessmentActivity, RecordActivity and UserInsightsDetailsActivity. It passed against those
// activities stood in for by empty ones; move it to src/test/java/app/profile when they compile.
package app.profile

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.view.ActivityView
import com.elrerel.R
import com.elrerel.model.journey.Journey
import com.elrerel.model.new_lesson.NewLessonData
import com.elrerel.model.profile.ProfileStats
import com.elrerel.model.user.UserData
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.LessonProgressManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandIns
import viewmodels.JourneyViewModel
import viewmodels.ProfileStatsViewModel
import viewmodels.SessionListViewModel

/** Home's tabs show what Home puts in their view models: a journey's units, the lessons, the profile stats. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    /** Home's part here: it holds the tab (an ActivityView, so that the session check, not under test, leaves it open). */
    class Host : AppCompatActivity(), ActivityView {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    init {
        // What the tabs ask of the backend goes to its stand-in.
        StandIns.backend()
        // Picasso takes its context from its own provider, which the app's manifest does not list here.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    private val host = Robolectric.buildActivity(Host::class.java).setup().get()
    private val gson = Gson()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun show(fragment: Fragment): Fragment {
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    /** The texts of the rows a list lays out on a phone-sized screen. */
    private fun Fragment.rowTexts(listId: Int): List<String> {
        val list = requireView().findViewById<RecyclerView>(listId)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(list)
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun journeyTabShowsTheUnitsOfTheJourneyHomeSets() {
        AppPreferences.getInstance(host).putObject(AppKeys.userDataKey, UserData().apply { doneJourneyOnboarding = true })
        val journey = show(JourneyFragment.newInstance())
        val json = """{"currentJourney": {"id": 1, "title": "Speak with confidence", "units": [
              {"id": 11, "title": "Open strong", "subtitle": "Day 1", "exercises": [{"id": 101}, {"id": 102}]},
              {"id": 12, "title": "Pause with intent", "subtitle": "Day 2", "exercises": [{"id": 103}]}]},
            "userProgress": {"userJourney": {"id": 1, "completedUnits": [], "currentUnit": {"id": 11, "exercisesCompleted": [101]}},
              "nextJourneys": [], "completedJourneys": []}}"""
        ViewModelProvider(host).get(JourneyViewModel::class.java).setJourney(gson.fromJson(json, Journey::class.java))
        idle()

        val rows = journey.rowTexts(R.id.journeyRecyclerView)
        assertTrue(rows.toString(), rows.contains("Speak with confidence"))
        assertTrue(rows.toString(), rows.contains("Open strong") && rows.contains("Pause with intent"))
    }

    @Test
    fun libraryTabListsTheLessonsHomeSets() {
        val json = """[{"ID": 1, "Title": "Eye contact", "Unlocked": true, "Exercises": []},
            {"ID": 2, "Title": "Storytelling", "Unlocked": false, "Exercises": []}]"""
        val lessons: ArrayList<NewLessonData> = gson.fromJson(json, object : TypeToken<ArrayList<NewLessonData>>() {}.type)
        val library = show(LibraryFragment.newInstance())
        // As Home's fetchSessionList: the lesson manager keeps the list, and the view model hands it on.
        LessonProgressManager.setLessons(lessons)
        ViewModelProvider(host).get(SessionListViewModel::class.java).setSessions(lessons)
        idle()

        val rows = library.rowTexts(R.id.lessonRecyclerView)
        assertTrue(rows.toString(), rows.containsAll(listOf("Eye contact", "Storytelling")))
    }

    @Test
    fun profileTabShowsTheStatsHomeSets() {
        val profile = show(ProfileFragment.newInstance(false))
        val json = """{"insights": {"topConcisenessIssue": "repeated_words", "mostCommonFillerWords": ["um", "like", "so"]},
            "assessmentProgress": {"conciseness": {"title": "Conciseness", "description": "Shorter sentences", "values": [40, 55, 70]},
              "fillers": {"title": "Fillers", "values": [9, 4]}, "pace": {"title": "Pace", "values": [150]}},
            "recordings": {"totalCount": 2, "limit": 5, "recordings": [
              {"sid": "s1", "title": "Team update", "duration": 95, "status": "completed"},
              {"sid": "s2", "title": "Pitch", "duration": 30, "status": "completed"}]}}"""
        ViewModelProvider(host).get(ProfileStatsViewModel::class.java).updateStats(gson.fromJson(json, ProfileStats::class.java))
        idle()

        assertEquals(host.getString(R.string.repeated_words), profile.text(R.id.tvConcisenessValue))
        assertEquals(listOf("um", "like"), profile.rowTexts(R.id.fillerRecyclerView))
        assertEquals("Conciseness", profile.text(R.id.tvAssessmentTitle))
        val recordings = profile.rowTexts(R.id.recordingRecyclerView)
        assertTrue(recordings.toString(), recordings.containsAll(listOf("Team update", "Pitch")))
    }
}
