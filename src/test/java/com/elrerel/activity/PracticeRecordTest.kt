/*
 * Runs the practice recording flow against BackendStandIn. A signed-in user on a plan opens the
 * practice tab, starts RecordActivity, records, names the recording and reaches
 * ResultSummaryActivity, whose score must equal the one stored for that session. setUp hands
 * ShadowAudioRecord a SpeechSource, so any AudioRecord the app reads is fed those samples. home()
 * sets the user's plan before launching. A user with no plan must be sent to SubscriptionsActivity
 * instead. The main test fixes a 360x640dp screen and native graphics, so the checks on bounds and
 * text lines see measured sizes.
 */
package com.elrerel.activity

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elrerel.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import standin.backend.BackendStandIn
import testsupport.App
import testsupport.assertArt
import testsupport.assertShows
import testsupport.field
import testsupport.showFace
import testsupport.waitFor
import testsupport.SpeechSource
import testsupport.StandIns
import testsupport.apart
import testsupport.bounds
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Practice tab → RecordActivity → the wait panel → ResultSummaryActivity, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PracticeRecordTest {
    @Before
    fun setUp() {
        App.fresh()
        StandIns.socket()
        ShadowAudioRecord.setSource(SpeechSource())
    }

    private fun home(plan: String?): Activity {
        val user = App.signedIn()
        // The plan is set only when one is given. null leaves the user exactly as App.signedIn()
        // created them, and the subscription-gate test relies on that.
        if (plan != null) BackendStandIn.state().editUser(user.uid) { it.planId = plan }
        return App.next(App.launch(App.launcher()))
    }

    private fun practiceTab(home: Activity): View {
        // Switches tabs through the navigation item and settles before looking up btnPractice
        // inside the tab's content.
        home.findViewById<View>(R.id.navigation_practice).performClick()
        App.settle()
        return home.findViewById(R.id.btnPractice)
    }


    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun practiceRecordsNamesAndShowsItsResults() {
        val home = home(plan = "2")
        val practice = practiceTab(home)
        home.assertArt(R.id.ivParrot)
        home.assertShows(R.id.tvPracticeInfo to R.string.freestyle_record_info, R.id.tvTopic to R.string.suggested_topic, R.id.tvPaceMeter to R.string.live_pace_meter)
        // A click toggles a switch, so each switch is clicked only when it is off. Both end up on,
        // whatever their starting state.
        listOf(R.id.topicSwitch, R.id.paceMeterSwitch).forEach { home.findViewById<android.widget.Switch>(it).apply { if (!isChecked) performClick() } }
        practice.performClick()
        val record = App.next(home)
        assertEquals(RecordActivity::class.java, record.javaClass)
        val button = record.findViewById<View>(R.id.btnRecord)
        // The record button stays disabled until a face is detected. showFace supplies one, and
        // the test then waits for the button to become enabled.
        assertTrue(!button.isEnabled)
        record.assertShows(R.id.tvVideoMsg to R.string.face_not_detected)
        showFace(record)
        StandIns.await { button.isEnabled }
        record.assertShows(R.id.tvFaceDetected to R.string.face_detected)
        val panel = record.findViewById<View>(R.id.layoutInfoFrame)
        // Layout rules on the fixed screen: the timer, the tap hint and the face label must not
        // overlap the info panel, the slow-pace marker must lie inside the panel, and the timer's
        // first line must start to the right of its left edge.
        assertTrue(listOf(R.id.tvTimer, R.id.layoutTapRecord, R.id.tvFaceDetected).all { apart(record.findViewById(it), panel) })
        assertTrue(panel.bounds().contains(record.findViewById<View>(R.id.vYellowSlow).bounds()))
        assertTrue(record.findViewById<TextView>(R.id.tvTimer).layout.getLineLeft(0) > 0)
        record.assertArt(R.id.ivFaceDetection, R.id.ivDisplayMessageClose, R.id.ivFaceMessageClose, R.id.ivTapDown, R.id.ivDown, R.id.ivParrot)

        button.performClick()
        // A session id on the activity shows that recording has started. The test waits for it and
        // reads the field through field().
        StandIns.await { field(record, "sessionId") != null }
        // idleFor moves the main looper's clock forward 3 seconds without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(button.isShown && !record.findViewById<View>(R.id.layoutTapRecord).isShown) // the hint fades, the button stays
        button.performClick() // too short: the screen's own prompt, and the user keeps recording
        val keep = record.findViewById<View>(R.id.tvKeepRecord)
        // tvKeepRecord appears when recording is stopped too early. Tapping it hides it again, and
        // the recording carries on.
        assertEquals(View.VISIBLE, keep.visibility)
        keep.performClick()
        assertEquals(View.GONE, keep.visibility)
        Thread.sleep(3000)
        // Thread.sleep gives real-time work 3 seconds. The looper clock then moves 8 seconds, so
        // the timer reads 0:11, which is the 3 idled earlier plus these 8.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertEquals("0:11", record.findViewById<TextView>(R.id.tvTimer).text.toString())
        val chart = record.findViewById<LineChart>(R.id.rtPaceChart)
        // More than one entry shows that the pace chart received live points.
        assertTrue((chart.data as LineData).entryCount > 1)
        assertTrue((chart.background as ColorDrawable).color != (chart.data as LineData).getDataSetByIndex(0).color) // the live line shows on the chart
        record.assertShows(R.id.tvGraphTitle to R.string.your_pace, R.id.vFast to R.string.pace_band_fast, R.id.vGoodFast to R.string.pace_band_good, R.id.vSlow to R.string.pace_band_slow)

        button.performClick()
        // The third tap stops the recording. The test waits until btnResult is fully opaque before
        // using the wait panel.
        waitFor { record.findViewById<View>(R.id.btnResult)?.alpha == 1f }
        record.findViewById<View>(R.id.layoutWaitFrame).assertShows(R.id.tvTitle to R.string.recording_title_label)
        // The title typed here must reach the backend session; the last checks read it back from
        // there.
        record.findViewById<EditText>(R.id.etTitle).setText("Morning pitch")
        record.findViewById<View>(R.id.btnResult).performClick()
        val summary = App.next(record)
        assertEquals(ResultSummaryActivity::class.java, summary.javaClass)
        waitFor { summary.findViewById<TextView>(R.id.tvOraiScore).visibility == View.VISIBLE }
        val sid = field(record, "sessionId") as String
        val score = BackendStandIn.state().results(sid).get("totalScore").asInt
        // The expected text is orai_score formatted with the backend's totalScore for this
        // session, so the screen must show exactly that number.
        assertEquals(summary.getString(R.string.orai_score, score), summary.findViewById<TextView>(R.id.tvOraiScore).text.toString())
        assertEquals("Morning pitch", BackendStandIn.state().session(sid).title)
        summary.assertArt(R.id.ivOverviewStatement)
    }

    @Test
    fun aUserOnTheFreePlanMeetsTheSubscriptionGate() {
        val home = home(plan = null)
        practiceTab(home).performClick()
        // The subscription screen is matched by the class name in the started intent rather than
        // by a created activity.
        assertEquals(SubscriptionsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
