/*
 * Drives the app under Robolectric as a signed-in user who opens the profile tab, and checks what
 * the results, transcript, playback, recordings-list and share-upload flows show and write to
 * BackendStandIn.state(). Each test seeds sessions under uid after setUp, and then reaches Home
 * through profileTab. openResults taps a recording by title and returns the screen it starts. wav
 * builds the audio bodies the sessions carry. rows lays a RecyclerView out at a fixed phone width,
 * so that its child views exist to be read or clicked.
 */
package app.profile

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.elrerel.activity.HomeActivity
import java.io.File
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.viewpager.widget.ViewPager
import app.dialogs.ConcisenessDialog2
import app.dialogs.FillerWordsDialog
import com.elrerel.R
import com.elrerel.activity.RecordingListActivity
import com.elrerel.activity.ResultSummaryActivity
import com.elrerel.view.CustomBackgroundSpan
import com.github.mikephil.charting.charts.PieChart
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import standin.backend.BackendStandIn
import testsupport.App
import testsupport.field
import testsupport.assertArt
import testsupport.StandIns
import testsupport.apart
import testsupport.assertShows
import testsupport.shownPage
import testsupport.tap
import testsupport.text

/** Profile tab: a recording's results, the recordings list; and an audio shared to the app, uploaded. */
@RunWith(RobolectricTestRunner::class)
class ProfileRecordingsTest {
    /**
     * The user every test seeds sessions for and checks backend state under; set anew for each
     * test by setUp.
     */
    private lateinit var uid: String

    @Before
    fun setUp() {
        // Runs before signedIn, so the user below is made on the state that fresh leaves.
        App.fresh()
        uid = App.signedIn().uid
    }

    /** Seconds of 16 kHz PCM WAV, each sample what voice gives at its time (by default two seconds of voiced bursts, as speech would come). */
    private fun wav(seconds: Int = 2, voice: (Double) -> Double = { t -> if ((t * 4) % 1.0 < 0.6) sin(2 * PI * 180 * t) else 0.0 }): ByteArray {
        // Mono 16-bit audio at 16000 samples a second: two seconds gives 32000 samples, held in
        // 64000 bytes.
        val samples = seconds * 16000
        val data = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        // Each voice value is scaled by 6000 and truncated to a 16-bit sample. In the default
        // voice, (t*4)%1 < 0.6 gives four bursts a second, each 0.15 s of a 180 Hz sine followed
        // by 0.1 s of silence: at t=0.1 the value is 0.4, so the sample is voiced; at t=0.2 it is
        // 0.8, so the sample is silent.
        for (i in 0 until samples) data.putShort((voice(i / 16000.0) * 6000).toInt().toShort())
        // The standard 44-byte RIFF/WAVE header, little-endian like the samples it precedes.
        val head = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size counts the 36 header bytes after this field plus the data, which is 64036
        // for two seconds. The fmt chunk then gives its 16-byte size, PCM format 1, one channel,
        // 16000 Hz, a byte rate of 32000 (16000 × 2), a block align of 2 and 16 bits; the data
        // chunk gives the sample bytes' length.
        head.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(16000).putInt(32000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(samples * 2)
        // Header first, then the samples, so that the result is one playable WAV body.
        return ByteArrayOutputStream().apply { write(head.array()); write(data.array()) }.toByteArray()
    }

    /**
     * Launches from the launcher, takes the activity that start leads to, switches the bottom bar
     * to the profile tab and polls until the recordings list has at least one child.
     */
    private fun profileTab(): Activity {
        val home = App.next(App.launch(App.launcher()))
        home.findViewById<View>(R.id.navigation_profile).performClick()
        StandIns.await { (home.findViewById<RecyclerView>(R.id.recordingRecyclerView)?.childCount ?: 0) > 0 }
        return home
    }

    /**
     * Matches a row whose text views include the title exactly. first() throws
     * NoSuchElementException when no row has it, and the cast fails if the started screen isn't an
     * AppCompatActivity.
     */
    private fun openResults(home: Activity, title: String): AppCompatActivity {
        rows(home, R.id.recordingRecyclerView).first { title in it.texts() }.performClick()
        return App.next(home) as AppCompatActivity
    }

    /**
     * Advances the main looper's clock by 100 ms, running work posted to fire by then; the polls
     * below call it so that delayed posts get their turn.
     */
    private fun idle100ms() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

    /** The rows a list lays out on a phone-sized screen. */
    private fun rows(activity: Activity, listId: Int) = rows(activity.findViewById<RecyclerView>(listId))

    /**
     * A missing list gives no rows. Measuring 1080 px wide with up to 5000 px of height lets the
     * RecyclerView bind every row that fits in that height, not only those of its current size.
     */
    private fun rows(list: RecyclerView?): List<View> {
        list ?: return emptyList()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Collects the text of every TextView depth-first, in child order; views that are neither a
     * TextView nor a group add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * A 360×640 dp screen with native graphics, so that the positions compared by apart and the
     * drawn art are laid out as on a phone.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRecentRecordingOpensItsResultsPagesShareAndRecordAgain() {
        // The seeded session carries two seconds of voiced audio; its sid is kept to read the
        // results and session the backend holds for it.
        val sid = BackendStandIn.state().addSession(uid, null, "Team update", 0.0, -1.0, wav()).sid
        val summary = openResults(profileTab(), "Team update")
        assertEquals(ResultSummaryActivity::class.java, summary.javaClass)

        // The expected score is what the backend reports for this session, not a fixed number.
        val score = BackendStandIn.state().results(sid).get("totalScore").asInt
        // Polls until the score text equals orai_score formatted with that score, since results
        // arrive after the screen opens.
        StandIns.await { summary.findViewById<TextView>(R.id.tvOraiScore).text == summary.getString(R.string.orai_score, score) }
        val coaching = summary.findViewById<View>(R.id.tvOverviewStatement)
        val list = summary.findViewById<RecyclerView>(R.id.recyclerView)
        // Idles 100 ms on each poll, so that views shown by delayed posts appear before the check.
        StandIns.await { idle100ms(); coaching.isShown && list.childCount > 0 && summary.findViewById<View>(R.id.ivRecordAgain).isShown }
        val badge = summary.findViewById<View>(R.id.lottieAnimationView)
        // The badge view must be apart from each of these five views.
        assertTrue(listOf(R.id.btnShare, R.id.btnDone, R.id.ivTranscript, R.id.ivRecordAgain, R.id.tvOraiScore).all { apart(badge, summary.findViewById(it)) })
        assertTrue(apart(coaching, list.getChildAt(0)))
        summary.assertArt(R.id.ivTranscript, R.id.ivRecordAgain, R.id.ivOverviewStatement)
        var skillRow: View? = null
        // The first laid-out row with a click listener is taken as the skill row to open; polled
        // because rows bind only after the results load.
        StandIns.await { idle100ms(); skillRow = rows(summary, R.id.recyclerView).firstOrNull { it.hasOnClickListeners() }; skillRow != null }
                skillRow!!.performClick()
        App.settle()
        val pager = summary.findViewById<ViewPager>(R.id.viewPager)
        // The pager must have one page per entry in the backend's displayCategories.
        val categories = BackendStandIn.state().results(sid).getAsJsonArray("displayCategories").size()
        assertEquals(categories, pager.adapter!!.count)
        val seen = ArrayList<Int>()
        repeat(categories) { // each page's headings; the info ranges open tooltips that say what they measure
            val page = pager.shownPage()
            // A page holding tvAveragePace counts as the pace page; any other counts as energy.
            if (page.findViewById<View>(R.id.tvAveragePace) != null) {
                seen.add(R.string.pace)
                page.assertShows(R.id.tvAveragePace to R.string.average_pace, R.id.tvMinPace to R.string.pace_bar_min,
                    R.id.tvCenterPace to R.string.pace_bar_center, R.id.tvMaxPace to R.string.pace_bar_max, R.id.tvPaceVariation to R.string.pace_variation)
            } else {
                seen.add(R.string.energy)
                // Tapping both range views opens their tooltips, whose messages assertShows then
                // checks.
                tap(page.findViewById(R.id.vPitchRange))
                tap(page.findViewById(R.id.vVolumeRange))
                page.assertShows(R.id.tvPitchRange to R.string.pitch_range, R.id.tvYourPitchRange to R.string.your_pitch_range,
                    R.id.tvPitchTooltipMsg to R.string.pitch_range_tooltip, R.id.tvPitchVariation to R.string.pitch_variation,
                    R.id.tvVolumeRange to R.string.volume_range, R.id.tvYourVolumeRange to R.string.your_volume_range,
                    R.id.tvVolumeTooltipMsg to R.string.volume_range_tooltip, R.id.tvVolumeVariation to R.string.volume_variation)
            }
            // Steps one page on, wrapping modulo the count: with two categories, the pages visited
            // are 0 then 1, and the pager ends back on 0.
            pager.currentItem = (pager.currentItem + 1) % categories
            App.settle()
        }
        // Every page counted as pace or energy, and both kinds turned up.
        assertEquals(setOf(R.string.pace, R.string.energy), seen.toSet())

        // Back here must only pop the details fragment: the activity stays open with an empty back
        // stack.
        summary.onBackPressed()
        App.settle()
        assertTrue(!summary.isFinishing && summary.supportFragmentManager.backStackEntryCount == 0)
        summary.findViewById<View>(R.id.btnShare).performClick()
        // The chooser starts after a delay, so the test polls for it before taking it. Sharing
        // also marks the session public on the backend.
        StandIns.await { shadowOf(summary).peekNextStartedActivity() != null }
        val share = shadowOf(summary).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertTrue(BackendStandIn.state().session(sid).isPublic)

        summary.findViewById<View>(R.id.ivRecordAgain).performClick()
        // Record again hands back a result intent whose is_record_again extra is true.
        assertTrue(shadowOf(summary).resultIntent.getBooleanExtra("is_record_again", false))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun insightsFromTheSessionsTranscriptsOpenTheirDetails() {
        // Two transcripts for the insights. Um appears twice in the first and once in the second,
        // and like once in each, so um counts 3 and like counts 2.
        BackendStandIn.state().addSession(uid, null, "Team update", 20.0, 0.1, null,
            "The launch was delayed by a week. Um, like, um, we need more budget. It covers two new hires.")
        BackendStandIn.state().addSession(uid, null, "Pitch", 15.0, 0.1, null, "Our product saves time. It helps busy teams. Like, um, try it today.")
        val home = profileTab()
        home.assertArt(R.id.ivAPArrow, R.id.ivAPClose, R.id.ivInsightsArrow, R.id.ivInsightsClose, R.id.ivNoInsight, R.id.ivNoAssessmentProgress)
        val sections = listOf(R.id.tvTabPace, R.id.chart, R.id.tvConcisenessTitle, R.id.fillerRecyclerView, R.id.recordingRecyclerView)
        // Each section in this list must be apart from the one after it.
        assertTrue(sections.map { home.findViewById<View>(it) }.zipWithNext().all { (a, b) -> apart(a, b) })
        val chart = home.findViewById<View>(R.id.chart) // the two recordings' scores, filled under their line
        // Draws the chart into a bitmap of its own size. A non-transparent pixel at half the
        // width, two pixels above the bottom, shows that the fill under the line reaches down
        // there.
        val drawn = Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888).also { chart.draw(Canvas(it)) }
        assertTrue(Color.alpha(drawn.getPixel(chart.width / 2, chart.height - 2)) > 0)
        home.assertShows(R.id.tvInsightsTitle to R.string.insights, R.id.tvConcisenessTitle to R.string.top_conciseness_issue,
            R.id.tvCommonWordsTitle to R.string.most_common_filler_words, R.id.tvRecordings to R.string.my_recordings,
            R.id.tvChartLabel to R.string.assessment_chart_label)
        assertEquals(home.getString(R.string.passive_voice_percentage), home.text(R.id.tvConcisenessValue))
        // Fillers listed by count: um (3) before like (2).
        assertEquals(listOf("um", "like"), rows(home, R.id.fillerRecyclerView).flatMap { it.texts() })
        assertEquals("Conciseness score of your last 2 recordings with a transcript", home.text(R.id.tvChartDesc))

        // Tapping the top issue opens its detail screen; the figure and the recording count it
        // shows come from the two seeded sessions.
        home.tap(R.id.tvConcisenessValue)
        val passive = App.next(home)
        assertEquals(home.getString(R.string.passive_voice_percentage), passive.text(R.id.tvTitle))
        assertEquals("50% of your sentences used the passive voice.", passive.text(R.id.tvProgressTitle))
        assertEquals("Based on 2 recordings", passive.text(R.id.tvProgressDescription))
        passive.assertArt(R.id.ivTitle, R.id.ivAverageDown)
        passive.assertShows(R.id.tvCoachingTitle to R.string.what_to_work_on)
        passive.onBackPressed()
        // After back, Home is brought to the foreground again so that the next tap reaches it.
        App.foreground(home)

        home.tap(R.id.tvCommonWordsTitle)
        val fillers = App.next(home)
        assertEquals(home.getString(R.string.most_common_filler_words), fillers.text(R.id.tvTitle))
        // 3 um plus 2 like make 5 fillers; the legend gives 3/5 = 60% and 2/5 = 40%.
        assertEquals("5 fillers", fillers.findViewById<PieChart>(R.id.chart).centerText.toString())
        assertEquals(listOf("um 60%", "like 40%"), rows(fillers, R.id.legendRecyclerView).flatMap { it.texts() })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the chips that don't fit are cut by how wide their texts are drawn
    fun aResultPagesViewAllChipOpensItsDialogWithTheWholeListAndTheTranscriptHighlightsItsWords() {
        // Each of um, so, like, you know and uh occurs once per sentence, so twice in all. Really,
        // just and basically occur once each, and was approved is the passive phrase.
        BackendStandIn.state().addSession(uid, null, "Team update", 20.0, 0.1, null,
            "Um, so, like, you know, uh, the plan was approved. Um, so, like, you know, uh, the plan is really just basically done.")
        val summary = openResults(profileTab(), "Team update")
        var row: View? = null
        // Polls for the row whose text starts with Fillers, since the result rows bind late.
        StandIns.await { idle100ms(); row = rows(summary, R.id.recyclerView).firstOrNull { it.texts().any { t -> t.startsWith("Fillers") } }; row != null }
        tap(row!!)
        val pager = summary.findViewById<ViewPager>(R.id.viewPager)
        // Moves the pager to the page, polls until that page's list holds a tvMore chip, taps the
        // chip and returns the one DialogFragment shown. single() throws if an earlier dialog is
        // still attached, so each dialog must be closed before the next call.
        fun viewAll(list: Int, page: Int): DialogFragment {
            pager.currentItem = page
            var more: View? = null
            StandIns.await { idle100ms(); more = summary.findViewById<View>(list).findViewById(R.id.tvMore); more != null }
            tap(more!!)
            return summary.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        }
        val fillers = (viewAll(R.id.fillerRecyclerView, 1) as FillerWordsDialog).requireView()
        // All five fillers, each counted twice.
        assertEquals(listOf("um (2)", "uh (2)", "like (2)", "you know (2)", "so (2)"), rows(fillers.findViewById(R.id.recyclerView)).flatMap { it.texts() })
        fillers.assertArt(R.id.ivClose)
        fillers.assertShows(R.id.tvFillerWords to R.string.filler_words)
        tap(fillers.findViewById(R.id.ivClose))
        val directness = (viewAll(R.id.unnecessaryRecyclerView, 2) as ConcisenessDialog2).requireView()
        // The unnecessary words list the five fillers first, then really, just and basically.
        assertEquals(listOf("um", "uh", "like", "you know", "so", "really", "just", "basically"),
            rows(directness.findViewById(R.id.unnecessaryRecyclerView)).flatMap { it.texts() })
        assertEquals(listOf("was approved"), rows(directness.findViewById(R.id.passiveVoiceRecyclerView)).flatMap { it.texts() })
        directness.assertArt(R.id.ivClose, R.id.ivDirectness)
        directness.assertShows(R.id.tvDirectness to R.string.directness, R.id.tvDescription to R.string.top_unnecessary_words_phrases_fillers_coaching_default,
            R.id.tvUnnecessary to R.string.unnecessary_words, R.id.tvPassiveVoice to R.string.passive_voice_percentage)
        summary.assertShows(R.id.tvAverageSentence to R.string.average_sentence_length, R.id.tvRepeated to R.string.repeated_words,
            R.id.tvSentenceRepeatedWords to R.string.sentences_repeated_words, R.id.tvUnnecessary to R.string.unnecessary_words,
            R.id.tvPassiveVoice to R.string.passive_voice_percentage)
        summary.assertArt(R.id.ivFiller, R.id.ivAverageSentence, R.id.ivRepeated, R.id.ivUnnecessary, R.id.ivAverageDown, R.id.ivInfo, R.id.ivClose)

        // The directness dialog's button opens the transcript details inside detailsFrameLayout.
        tap(directness.findViewById(R.id.btnViewTranscript))
        // The page on screen is the only resumed child fragment of the details fragment.
        fun page() = summary.supportFragmentManager.findFragmentById(R.id.detailsFrameLayout)!!.childFragmentManager.fragments.single { it.isResumed }.requireView()
        // The set of distinct texts under spans of the given type, so a word highlighted many
        // times counts once.
        fun Spanned.covered(type: Class<*>) = getSpans(0, length, type).map { subSequence(getSpanStart(it), getSpanEnd(it)).toString() }.toSet()
        val conciseness = page().findViewById<TextView>(R.id.tvTranscript)
        assertTrue(conciseness.isShown && page().findViewById<View>(R.id.tvLabelPassiveVoice).isShown)
        // The capitalised Um is matched as it stands in the transcript.
        assertEquals(setOf("plan", "know", "Um", "so", "like", "you know", "uh", "really", "just", "basically"),
            (conciseness.text as Spanned).covered(ForegroundColorSpan::class.java))
        // The passive phrase is the only text with a background span.
        assertEquals(setOf("was approved"), (conciseness.text as Spanned).covered(CustomBackgroundSpan::class.java))
        // Page 1 highlights only the five fillers.
        summary.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        App.settle()
        assertEquals(setOf("Um", "so", "like", "you know", "uh"),
            (page().findViewById<TextView>(R.id.tvTranscript).text as Spanned).covered(ForegroundColorSpan::class.java))
    }

    @Test
    fun thePaceAndEnergyTranscriptPagesHighlightWhatTheAudioHolds() {
        // Five slow seconds (a burst a second), then five fast ones (five bursts a second), the last one at a higher pitch.
        val audio = wav(10) { t -> if (if (t < 5) t % 1.0 < 0.15 else (t * 5) % 1.0 < 0.5) sin(2 * PI * (if (t >= 9) 300 else 180) * t) else 0.0 }
        // Ten seconds of audio against ten words, one word per second. The first five seconds hold
        // one 0.15 s burst each (t%1 < 0.15). The last five hold five 0.1 s bursts a second
        // ((t*5)%1 < 0.5), and from t=9 on the sine is 300 Hz instead of 180 Hz.
        BackendStandIn.state().addSession(uid, null, "Count", 0.0, -1.0, audio, "One two three four five six seven eight nine ten.")
        val summary = openResults(profileTab(), "Count")
        StandIns.await { summary.findViewById<View>(R.id.ivTranscript).isShown }
        tap(summary.findViewById(R.id.ivTranscript))
        fun page() = summary.supportFragmentManager.findFragmentById(R.id.detailsFrameLayout)!!.childFragmentManager.fragments.single { it.isResumed }.requireView()
        fun Spanned.covered(type: Class<*>) = getSpans(0, length, type).map { subSequence(getSpanStart(it), getSpanEnd(it)).toString() }
        // Polls until the transcript has become a Spanned, meaning its highlights are applied.
        StandIns.await { idle100ms(); page().findViewById<TextView>(R.id.tvTranscript).text is Spanned }
        val title = summary.supportFragmentManager.findFragmentById(R.id.detailsFrameLayout)!!.requireView().findViewById<TextView>(R.id.tvTitle)
        // The details open on the Energy page.
        assertEquals(summary.getString(R.string.results_transcript_details, "Energy"), title.text.toString())
        val energy = page().findViewById<TextView>(R.id.tvTranscript).text as Spanned
        // covered here returns a list, so order and count matter: one background span for each of
        // the first nine words, and a foreground span only on ten, the higher-pitched last second.
        assertEquals(listOf("One", "two", "three", "four", "five", "six", "seven", "eight", "nine"), energy.covered(CustomBackgroundSpan::class.java))
        assertEquals(listOf("ten"), energy.covered(ForegroundColorSpan::class.java))
        summary.findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        App.settle()
        val pace = page().findViewById<TextView>(R.id.tvTranscript).text as Spanned
        // Pace marks the slow half and the fast half as one span each. Their colours, read in the
        // same span order, are selective yellow, then radical red.
        assertEquals(listOf("One two three four five", "six seven eight nine ten"), pace.covered(ForegroundColorSpan::class.java))
        assertEquals(listOf(R.color.colorSelectiveYellow, R.color.colorRadicalRed).map { summary.getColor(it) },
            pace.getSpans(0, pace.length, ForegroundColorSpan::class.java).map { it.foregroundColor })
    }

    @Test
    fun playbackPlaysTheSessionsAudioFromTheBackendAndPauses() {
        val sid = BackendStandIn.state().addSession(uid, null, "Team update", 0.0, -1.0, wav()).sid
        // What the device's media player would read of the audio at the URL the backend gives for the session.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StandIns.backend() + "files/$sid.wav"), ShadowMediaPlayer.MediaInfo(2000, 0))
        val home = profileTab()
        val summary = openResults(home, "Team update")
        StandIns.await { summary.findViewById<View>(R.id.layoutPlayback).isShown }
        assertEquals("0:02", summary.text(R.id.tvTotalDuration))
        val play = summary.findViewById<ImageView>(R.id.ivPlay)
        tap(play)
        // The first tap swaps the icon to pause; the second swaps it back to play.
        assertEquals(R.drawable.ic_pause, shadowOf(play.drawable).createdFromResId)
        tap(play)
        assertEquals(R.drawable.ic_play, shadowOf(play.drawable).createdFromResId)
        // The screen's player and its MediaPlayer are read before leaving, so that the player's
        // state can still be checked once the screen is gone.
        val media = field(field(summary, "player")!!, "mediaPlayer") as android.media.MediaPlayer
        summary.onBackPressed()
        App.returnResult(summary, home)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).state) // the screen left freed its player
    }

    @Test
    fun theRecordingsListDeletesTheSelectedOnTheBackendThenShowsItsEmptyMessage() {
        val sid = BackendStandIn.state().addSession(uid, null, "Pitch", 0.0, -1.0, wav()).sid
        val home = profileTab()
        // The last laid-out row of the profile list is the footer holding btnFooter.
        val footer = rows(home, R.id.recordingRecyclerView).last()
        footer.findViewById<View>(R.id.btnFooter).performClick()
        val list = App.next(home)
        assertEquals(RecordingListActivity::class.java, list.javaClass)
        list.assertShows(R.id.tvTitle to R.string.my_recordings)

        // Edit mode must show the close and delete icons, each with a drawable.
        list.findViewById<View>(R.id.btnEdit).performClick()
        assertTrue(listOf(R.id.ivClose, R.id.ivDelete).all { list.findViewById<ImageView>(it).let { icon -> icon.isShown && icon.drawable != null } })
        // Clicking the first row in edit mode selects it for deletion.
        rows(list, R.id.recyclerView).first().performClick()
        list.findViewById<View>(R.id.ivDelete).performClick()
        // The confirmation may be an AppCompat or a framework AlertDialog: the AppCompat cast is
        // tried first, and the framework cast throws ClassCastException if the dialog is neither.
        val confirm = ShadowDialog.getLatestDialog()
        (confirm as? androidx.appcompat.app.AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
            ?: (confirm as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polls for the empty message, then checks that the backend no longer holds the session.
        StandIns.await { list.findViewById<View>(R.id.tvEmptyRecordings).visibility == View.VISIBLE }
        list.assertShows(R.id.tvEmptyRecordings to R.string.no_recordings)
        assertNull(BackendStandIn.state().session(sid))
    }

    @Test
    fun anAudioSharedToTheAppIsUploadedAndTheBackendMakesASessionOfIt() {
        // What the library's start-up provider does on a device, where the app's process is named after
        // its package (Robolectric leaves applicationInfo.processName null, which stops WorkManager's in-process scheduler).
        WorkManager.initialize(App.context, Configuration.Builder().setDefaultProcessName(App.context.packageName).build())
        // Two seconds of audio written to the app's files directory and shared by its file URI.
        val file = File(App.context.filesDir, "speech.wav").apply { writeBytes(wav()) }
        val uri = Uri.fromFile(file)
        // What the device's media reader would tell of the file.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(App.context, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000")
        // Built on the launcher intent, so the share starts the same entry screen as a normal
        // launch, now carrying ACTION_SEND, the audio/wav type and the URI as EXTRA_STREAM.
        val share = Intent(App.launcher()).setAction(Intent.ACTION_SEND).setType("audio/wav").putExtra(Intent.EXTRA_STREAM, uri)

        val home = App.next(App.launch(share))
        assertEquals(HomeActivity::class.java, home.javaClass)
        // Polls with a limit of 20_000 for the backend to hold a session for the user.
        StandIns.await(20_000) { BackendStandIn.state().sessions(uid).isNotEmpty() }
        // The session is titled after the shared file's name, without its extension.
        assertEquals(listOf("speech"), BackendStandIn.state().sessions(uid).map { it.title })
        // What PracticeFragment's result dialog would show: Home has moved on to its Journey tab by then.
        StandIns.await { WorkManager.getInstance(App.context).getWorkInfosForUniqueWork("FileUploadWork").get().single().state.isFinished }
        // Once the unique work named FileUploadWork has finished, its output titleTxt reads
        // Uploaded.
        assertEquals("Uploaded", WorkManager.getInstance(App.context).getWorkInfosForUniqueWork("FileUploadWork").get().single().outputData.getString("titleTxt"))
    }
}
