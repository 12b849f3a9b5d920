/*
 * Hosts result pages in a small activity that implements ResultsHost and records each openDetails
 * call. Each test fills the activity's ResultsViewModel from JSON parsed by Gson, shows a fragment
 * in the content frame, then checks what the page shows or what it asked of the host. The first
 * test checks that a page tracks later results and opens its transcript. The second checks that
 * the details pager accepts category names in any letter case and adds no page-change listeners on
 * refresh. The third checks that the pager opens on the tapped skill's page.
 */
package app.results

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.elrerel.R
import com.elrerel.model.result.NewResults
import com.elrerel.utils.SpeechSkill
import com.google.gson.Gson
import listeners.ResultsHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.assertShows
import testsupport.shownPage
import viewmodels.ResultsViewModel

/** The result pages follow what their host puts in ResultsViewModel, and reach the host through ResultsHost. */
@RunWith(RobolectricTestRunner::class)
class ResultPagesTest {
    class Host : AppCompatActivity(), ResultsHost {
        /**
         * Each openDetails call appends its skill and transcript flag in call order, so a test can
         * compare the whole sequence.
         */
        val opened = ArrayList<Pair<SpeechSkill?, Boolean>>()
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
        override fun openDetails(unit: SpeechSkill?, transcript: Boolean) { opened.add(unit to transcript) }
        override fun closeDetails() {}
        override fun isDetailsShown() = false
        override fun setDetailsShown(value: Boolean) {}
        override fun onPlaybackSuspended() {}
        override fun onPlaybackResumed() {}
    }

    /**
     * Built per test instance, so each test gets a fresh activity and its own ViewModel store.
     */
    private val host = Robolectric.buildActivity(Host::class.java).setup().get()

    /**
     * Only clarity's score and the listed categories vary; fillers stays at 40 with two filler
     * words. Idling the main looper runs whatever the observers posted before the test reads any
     * view.
     */
    private fun setResults(clarity: Int, categories: String = "\"Clarity\", \"Fillers\"") {
        val json = """{"displayCategories": [$categories], "details": {
            "clarity": {"score": $clarity, "coachingText": {"statements": "Open your mouth wider."}},
            "fillers": {"score": 40, "coachingText": {"statements": "Pause instead."},
                        "fillerWords": [{"word": "um", "occurrences": 3}, {"word": "like", "occurrences": 2}]}}}"""
        ViewModelProvider(host).get(ResultsViewModel::class.java).setResults(Gson().fromJson(json, NewResults::class.java))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun show(fragment: Fragment): Fragment {
        // commitNow attaches the fragment synchronously; the idle after it runs anything the page
        // posted while starting.
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun aPageFollowsNewResultsAndOpensItsTranscript() {
        setResults(clarity = 72)
        val clarity = show(ClarityFragment.newInstance())
        // Set after the page is shown, so reading 85% proves the page observes the LiveData rather
        // than keeping the first value it saw.
        setResults(clarity = 85)
        assertEquals("85%", clarity.text(R.id.tvScore))

        // The transcript button must ask the host for Clarity with the transcript flag true, and
        // nothing else.
        clarity.requireView().findViewById<android.view.View>(R.id.btnViewTranscript).performClick()
        assertEquals(listOf(SpeechSkill.Clarity to true), host.opened)
    }

    @Test
    fun detailsPagerTakesCategoriesInAnyCaseAndKeepsOnePageListener() {
        setResults(clarity = 60, categories = "\"CLARITY\", \"fillers\"")
        val pager = show(ResultPagerFragment.newInstance(SpeechSkill.Fillers, false))
        val viewPager = pager.requireView().findViewById<ViewPager>(R.id.viewPager)
        assertEquals(2, viewPager.adapter!!.count)
        // ViewPager exposes no count of its listeners, so its private list is read by reflection
        // to compare sizes.
        val listeners = ViewPager::class.java.getDeclaredField("mOnPageChangeListeners").apply { isAccessible = true }
        val first = (listeners.get(viewPager) as List<*>).size

        // Two refreshes with the same categories must leave the listener count as it was after the
        // first.
        setResults(clarity = 61, categories = "\"CLARITY\", \"fillers\"")
        setResults(clarity = 62, categories = "\"CLARITY\", \"fillers\"")
        assertEquals(first, (listeners.get(viewPager) as List<*>).size)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun withSixUnitsTheTappedUnitsOwnPageShowsFirst() {
        setResults(clarity = 60, categories = "\"Clarity\", \"Fillers\", \"Pace\", \"Energy\", \"Conciseness\", \"Confidence\"")
        // Opened on Conciseness, the pager's shown page must be that skill's fragment, not the
        // first category's.
        val viewPager = show(ResultPagerFragment.newInstance(SpeechSkill.Conciseness, false)).requireView().findViewById<ViewPager>(R.id.viewPager)
        assertTrue(FragmentManager.findFragment<Fragment>(viewPager.shownPage()) is ConcisenessFragment)
        // with nothing found, each list's heading stands over its own empty message
        viewPager.shownPage().assertShows(R.id.tvAverageSentence to R.string.average_sentence_length, R.id.tvRepeated to R.string.repeated_words,
            R.id.tvEmptyRepeatedWords to R.string.empty_repeated_words, R.id.tvUnnecessary to R.string.unnecessary_words,
            R.id.tvEmptyUnnecessary to R.string.empty_unnecessary_words, R.id.tvPassiveVoice to R.string.passive_voice_percentage,
            R.id.tvEmptyPassive to R.string.empty_passive_voice)
        // Moving one page on shows the following page, whose heading and empty message are checked
        // the same way.
        viewPager.currentItem = viewPager.currentItem + 1
        shadowOf(Looper.getMainLooper()).idle()
        viewPager.shownPage().assertShows(R.id.tvUncertainty to R.string.uncertainty, R.id.tvEmptyUncertainty to R.string.empty_uncertainty)
    }
}
