/*
 * Walks a signed-in user through the learning features from Home: the journey and library tabs,
 * the daily activity dialog, the initial assessment, the exercise transition and its web panel,
 * unit results, assessment review and the practice picker. Before each test the app is made fresh,
 * no journey unit is picked and Picasso's provider is set up; a test then seeds the user and
 * sessions in BackendStandIn's state, launches the app and moves between activities with App.next.
 * The helpers lay lists out so rows exist, gather visible texts, and read started intents from the
 * activity or the application context. Recording flows set a socket and an audio source first,
 * then record, stop and wait for the results screen.
 */
package com.elrerel.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.os.Looper
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import app.freestyle.ExerciseRecordFragment
import com.elrerel.utils.JourneyManager
import java.time.Duration
import org.robolectric.shadows.ShadowAudioRecord
import testsupport.SpeechSource
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.DailyActivityDialog
import java.time.LocalDate
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R
import com.elrerel.model.record.RecordType
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppConfig
import com.elrerel.utils.AppPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.squareup.picasso.PicassoProvider
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import testsupport.App
import testsupport.assertArt
import testsupport.field
import testsupport.showFace
import testsupport.waitFor
import testsupport.StandIns
import testsupport.assertShows
import app.profile.JourneyFragment

/** The journey, the library, the daily activity and the initial assessment, driven from the app's start. */
@RunWith(RobolectricTestRunner::class)
class LearningJobsTest {
    @Before
    fun setUp() {
        App.fresh()
        JourneyManager.clearJourney() // a new process: no unit picked in an earlier test
        // Robolectric starts no manifest provider; Picasso takes its context from its own.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /** A signed-in Pro user (onboarded or not) on Home, once the journey and lessons have come. */
    private fun home(onboarded: Boolean = true, plan: String = "2"): Activity {
        // Plan and onboarding flag are edited in BackendStandIn's state before launch, so Home
        // reads them on its first load; plan "3" is the one that opens the library tab.
        val user = App.signedIn()
        BackendStandIn.state().editUser(user.uid) { it.planId = plan; it.doneJourneyOnboarding = onboarded }
        // App.launcher() starts the app as from the launcher; App.next follows it on to Home.
        return App.next(App.launch(App.launcher()))
    }

    /**
     * Collects the texts of shown TextViews depth first in child order; Buttons and EditTexts
     * count too, being TextViews, while a view hidden itself or under a hidden parent adds
     * nothing, since isShown checks ancestors. A row with a visible title and a gone subtitle
     * yields only the title.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.isShown) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Without a measure and layout pass a RecyclerView binds no rows, and
     * findViewHolderForAdapterPosition returns null; the width is exactly 1080 px and the height
     * up to 6000, so rows are bound down to that height.
     */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call consumes one start; the
     * activity's queue is tried first, then the application's, and null means neither started
     * anything.
     */
    private fun started(from: Activity): Intent? = shadowOf(from).nextStartedActivity ?: shadowOf(App.context).nextStartedActivity

    @Test
    fun journeyTabShowsUnitsLockedOneOpensNothingGoStartsTheExercise() {
        val home = home()
        val list = home.findViewById<RecyclerView>(R.id.journeyRecyclerView)
        StandIns.await { list.adapter != null }
        layOut(list)
        val rows = texts(list)
        // The journey's unit titles must all be present, in any order and among other visible
        // texts.
        assertTrue(rows.toString(), rows.containsAll(listOf("Speak with confidence", "Find your pace", "Energy and volume")))
        home.assertArt(R.id.ivParrot)
        // Row 0 and row 1 use different backgrounds, ivBgLesson and ivBg, and both carry the done
        // mark.
        list.findViewHolderForAdapterPosition(0)!!.itemView.assertArt(R.id.ivBgLesson, R.id.ivDone)
        list.findViewHolderForAdapterPosition(1)!!.itemView.assertArt(R.id.ivBg, R.id.ivDone)

        val locked = list.findViewHolderForAdapterPosition(2)!!.itemView
        // The third row's lesson icon must have been made from ic_day_locked.
        assertEquals(R.drawable.ic_day_locked, shadowOf(locked.findViewById<ImageView>(R.id.ivLesson).drawable).createdFromResId)
        locked.performClick()
        App.settle()
        // A click on the locked row starts no activity on either queue.
        assertNull(started(home))

        // Go on the first row starts the recording screen for exercise 1011 of lesson 101 as a
        // journey exercise.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnGo).performClick()
        val record = started(home)!!
        assertEquals(RecordActivity::class.java.name, record.component!!.className)
        assertEquals(1011, record.getIntExtra(AppKeys.exerciseIdExtra, -1))
        assertEquals(101, record.getIntExtra(AppKeys.lessonIdExtra, -1))
        assertEquals("Find your pace", record.getStringExtra(AppKeys.titleExtra))
        assertEquals(RecordType.JOURNEY_EXERCISE, record.getSerializableExtra(AppKeys.recordTypeExtra))
    }

    @Test
    fun libraryTabListsLessonsAndStartsTheLessonsExercise() {
        val home = home(plan = "3") // the library tab is an enterprise plan's
        // Opens the library tab through its navigation item.
        home.findViewById<View>(R.id.navigation_library).performClick()
        App.settle()
        val list = home.findViewById<RecyclerView>(R.id.lessonRecyclerView)
        StandIns.await { list.adapter != null }
        layOut(list)
        // Exactly these three titles and in this order, since texts keeps child order.
        assertEquals(listOf("Find your pace", "Energy and volume", "Cut the fillers"), texts(list))
        list.findViewHolderForAdapterPosition(0)!!.itemView.assertArt(R.id.ivDone)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // locked: not opened
        App.settle()
        // The unlocked first row fills the lesson panel on Home instead of starting an activity,
        // so its name is read from Home's own views.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        App.settle()
        assertEquals("Find your pace", home.findViewById<TextView>(R.id.tvLessonName).text.toString())
        home.findViewById<View>(R.id.btnExerciseStart).performClick()
        val record = started(home)!!
        assertEquals(RecordActivity::class.java.name, record.component!!.className)
        assertEquals(1011, record.getIntExtra(AppKeys.exerciseIdExtra, -1))
        assertEquals(101, record.getIntExtra(AppKeys.lessonIdExtra, -1))
        assertEquals("Find your pace", record.getStringExtra(AppKeys.titleExtra))
        // The library starts the same exercise as the journey, but with the plain EXERCISE type.
        assertEquals(RecordType.EXERCISE, record.getSerializableExtra(AppKeys.recordTypeExtra))
    }

    @Test
    fun dailyActivityShowsStartsAndOnceClosedStaysClosedToday() {
        val pool = listOf(1011, 1021, 1031, 1012, 1022, 1032)
        // Today's exercise is the pool entry at epoch day modulo its size; epoch day 19000 gives
        // 19000 % 6 = 4, so exercise 1022.
        val today = pool[(LocalDate.now().toEpochDay() % pool.size).toInt()]
        val home = home() as AppCompatActivity
        // The dialog appears some time after Home opens, so the test polls Home's fragments for
        // it.
        StandIns.await { home.supportFragmentManager.fragments.any { it is DailyActivityDialog } }
        val dialog = home.supportFragmentManager.fragments.first { it is DailyActivityDialog } as DailyActivityDialog
        dialog.requireView().assertArt(R.id.ivClose, R.id.ivParrot)
        dialog.requireView().assertShows(R.id.tvWelcome to R.string.daily_activity_title, R.id.tvMsg to R.string.daily_activity_message)
        dialog.requireView().findViewById<View>(R.id.btnStart).performClick()
        val record = started(home)!!
        assertEquals(RecordActivity::class.java.name, record.component!!.className)
        assertEquals(today, record.getIntExtra(AppKeys.exerciseIdExtra, -1))
        // The title sent to the recording screen is the exercise's title as held in
        // BackendStandIn's state.
        assertEquals(BackendStandIn.state().exerciseTitle(today), record.getStringExtra(AppKeys.titleExtra))
        assertEquals(RecordType.DAILY_EXERCISE, record.getSerializableExtra(AppKeys.recordTypeExtra))

        // After the close icon, tvDailyActivity stays visible on Home.
        dialog.requireView().findViewById<View>(R.id.ivClose).performClick()
        App.settle()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.tvDailyActivity).visibility)
        // A second launch on the same day shows no dialog, only tvDailyActivity.
        val again = App.next(App.launch(App.launcher())) as AppCompatActivity
        App.settle()
        assertTrue(again.supportFragmentManager.fragments.none { it is DailyActivityDialog })
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.tvDailyActivity).visibility)
    }

    /** A row of a list, laid out on a phone-sized screen first. */
    private fun row(list: RecyclerView, position: Int): View {
        // layOut runs on every call, so rows bound after a data change are found too.
        layOut(list)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }


    /** Records a few seconds on the recording screen, stops anyway and waits for the results screen (a practice names it first). */
    private fun recordToResults(record: Activity, title: String? = null): Activity {
        val button = record.findViewById<View>(R.id.btnRecord)
        // showFace and the await let the record button become enabled before it is tapped.
        showFace(record)
        StandIns.await { button.isEnabled }
        button.performClick()
        // A non-null sessionId field on the activity marks that the recording has started its
        // session.
        StandIns.await { field(record, "sessionId") != null }
        // The real sleep gives threads off the main looper time to run, and idleFor then moves the
        // main looper's clock on 3 seconds so its delayed tasks fire.
        Thread.sleep(2500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The second tap asks to stop, and tvStopAnyWay confirms stopping the short recording.
        button.performClick()
        record.findViewById<View>(R.id.tvStopAnyWay).performClick()
        // With a title, btnResult's full alpha marks the naming step as ready, then the title is
        // typed and submitted.
        if (title != null) {
            waitFor { record.findViewById<View>(R.id.btnResult)?.alpha == 1f }
            record.findViewById<EditText>(R.id.etTitle).setText(title)
            record.findViewById<View>(R.id.btnResult).performClick()
        }
        // Waits until the recording screen has started its next screen, then follows it.
        waitFor { shadowOf(record).peekNextStartedActivity() != null }
        return App.next(record)
    }

    @Test
    fun initialAssessmentFromTheJourneyTabToTheRecommendedCourse() {
        // The socket and the speech source are set before Home, so the later recording has a
        // connection and audio to record.
        StandIns.socket()
        ShadowAudioRecord.setSource(SpeechSource())
        // Not onboarded: the journey tab shows its welcome texts, checked just below.
        val home = home(onboarded = false)
        (home as AppCompatActivity).supportFragmentManager.fragments.single { it is JourneyFragment }.requireView().assertShows(
            R.id.tvTitle to R.string.journey_welcome_title, R.id.tvSubTitle to R.string.journey_welcome_subtitle, R.id.tvInfo to R.string.journey_welcome_info)
        home.findViewById<View>(R.id.btnStart).performClick()
        var step = App.next(home)
        // The row picked on each of the four question steps, in order.
        val chosen = listOf(1, 0, 2, 3)
        for (choice in chosen) {
            val next = step.findViewById<View>(R.id.btnAction)
            assertTrue(!next.isEnabled) // no choice yet: the step can't go on
            // The tapped row must show its check art.
            row(step.findViewById(R.id.recyclerView), choice).apply { assertArt(R.id.ivCheck) }.performClick()
            next.performClick()
            step = App.next(step)
        }
        assertEquals(InitAssessmentReviewActivity::class.java, step.javaClass)
        // Row 4 of the review has an edit button that leads back into the steps.
        step.findViewById<RecyclerView>(R.id.recyclerView).let { row(it, 4).findViewById<View>(R.id.btnEdit).performClick() }
        step = App.next(step)
        repeat(4) { // the answers kept: each step opens with its choice
            assertTrue(step.findViewById<View>(R.id.btnAction).isEnabled)
            step.findViewById<View>(R.id.btnAction).performClick()
            step = App.next(step)
        }
        // Four steps on, the flow is back at the review, whose action opens the quick start.
        step.findViewById<View>(R.id.btnAction).performClick()
        val quickStart = App.next(step)
        quickStart.assertShows(R.id.tvInfo to R.string.quick_start_record_info)
        quickStart.findViewById<View>(R.id.btnStart).performClick()
        val record = App.next(quickStart)
        // The recording screen is launched with the INIT_ASSESSMENT type.
        assertEquals(RecordType.INIT_ASSESSMENT, record.intent.getSerializableExtra(AppKeys.recordTypeExtra))
        record.assertArt(R.id.ivParrot)
        record.findViewById<View>(R.id.layoutInfoFrame).assertShows(R.id.tvTitle to R.string.init_assess_record_title, R.id.tvIndicator to R.string.init_assess_topic_indicator)

        val summary = recordToResults(record)
        assertEquals(ResultSummaryActivity::class.java, summary.javaClass)
        summary.findViewById<View>(R.id.btnDone).performClick()
        // The summary's result goes back to the recording screen, which then opens
        // self-evaluation.
        App.returnResult(summary, record)
        val selfEvaluation = App.next(record)
        assertEquals(SelfEvaluationActivity::class.java, selfEvaluation.javaClass)
        val ratings = selfEvaluation.findViewById<RecyclerView>(R.id.recyclerView)
        // Rows 1 to 5 are rated; each gets a lone ACTION_UP at the step view's origin, with no
        // down event before it.
        for (i in 1..5) {
            val stepView = row(ratings, i).findViewById<View>(R.id.stepView)
            stepView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        }
        selfEvaluation.findViewById<View>(R.id.btnSubmit).performClick()
        val recommended = App.next(selfEvaluation)
        assertEquals(RecommendedCourseActivity::class.java, recommended.javaClass)
        recommended.assertShows(R.id.tvTitle to R.string.recommended_course_title)
        assertTrue(recommended.findViewById<ImageView>(R.id.ivRecommendedCourse).drawable != null)
        val uid = BackendStandIn.state().users().first().uid
        // The evaluation may be posted after the recommended screen shows, hence the await before
        // reading it.
        StandIns.await { BackendStandIn.state().user(uid).initEvaluation != null }
        val posted = BackendStandIn.state().user(uid).initEvaluation
        // The posted fields come from the four rows chosen above.
        assertEquals("teamWork", posted.get("mainAudience").asString)
        assertEquals(3, posted.get("givingPresentations").asInt)
        assertEquals(4, posted.get("speakNoPractice").asInt)
        assertEquals(1, posted.get("goodPace").asInt)
    }

    /** Home's Journey tab, its go button tapped: the recording screen of the unit's next exercise. */
    private fun journeyExercise(): Activity {
        val home = home()
        val list = home.findViewById<RecyclerView>(R.id.journeyRecyclerView)
        StandIns.await { list.adapter != null }
        // row lays the list out first, so row 0 exists when its go button is tapped.
        row(list, 0).findViewById<View>(R.id.btnGo).performClick()
        return App.next(home)
    }

    @Test
    fun afterAnExercisesResultsTheTransitionTicksItAndStartsTheNext() {
        StandIns.socket()
        ShadowAudioRecord.setSource(SpeechSource())
        val record = journeyExercise()
        val summary = recordToResults(record)
        summary.findViewById<View>(R.id.btnDone).performClick()
        App.returnResult(summary, record)
        val transition = App.next(record)
        assertEquals(ExerciseTransitionActivity::class.java, transition.javaClass)
        val exercises = transition.findViewById<RecyclerView>(R.id.recyclerView)
        // After the first exercise only row 0 is checked; row 2 is not.
        assertEquals(View.VISIBLE, row(exercises, 0).findViewById<View>(R.id.ivCheck).visibility)
        assertEquals(View.GONE, row(exercises, 2).findViewById<View>(R.id.ivCheck).visibility)
        row(exercises, 0).assertArt(R.id.ivCheck)
        // The next button's label is start_exercise filled with 2, the next exercise's number.
        assertEquals(transition.getString(R.string.start_exercise, 2), transition.findViewById<TextView>(R.id.btnNext).text.toString())

        transition.findViewById<View>(R.id.btnNext).performClick()
        val next = App.next(transition)
        assertEquals(RecordActivity::class.java, next.javaClass)
        // The next exercise, 1012, is still started as a journey exercise.
        assertEquals(1012, next.intent.getIntExtra(AppKeys.exerciseIdExtra, -1))
        assertEquals(RecordType.JOURNEY_EXERCISE, next.intent.getSerializableExtra(AppKeys.recordTypeExtra))
    }

    @Test
    fun theExercisesWebPanelShowsItsPageWithTheInitiatorAndAnswersThePage() {
        StandIns.socket()
        ShadowAudioRecord.setSource(SpeechSource())
        val record = journeyExercise() as AppCompatActivity
        // The web panel is the ExerciseRecordFragment in layoutInfoFrame.
        val page = record.supportFragmentManager.findFragmentById(R.id.layoutInfoFrame) as ExerciseRecordFragment
        val web = page.requireView().findViewById<WebView>(R.id.webView)
        // The page is loaded as data with a base URL; the test waits until that load has been
        // recorded.
        StandIns.await { shadowOf(web).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("<h1>Read it slowly</h1>"))
        // onPageFinished is called by hand, as no page really loads; the fragment then loads a
        // javascript URL declaring initiator, which must mention exercise 1011.
        shadowOf(web).webViewClient.onPageFinished(web, "")
        App.settle()
        val injected = shadowOf(web).lastLoadedUrl
        assertTrue(injected, injected.startsWith("javascript:var initiator = ") && injected.contains("1011"))

        showFace(record)
        record.findViewById<View>(R.id.btnRecord).apply { StandIns.await { isEnabled } }.performClick()
        StandIns.await { field(record, "sessionId") != null }
        page.readyToRecord() // the page's "ready" ends the recording without results
        // The state field is read by name and compared as text.
        waitFor { field(record, "state").toString() == "Idle" }
        // The page's success call must mark 1011 done in the current journey unit and lead back to
        // Home.
        page.exerciseCompletedSuccessfully()
        // The start may be queued on either the application or the activity, so both are checked.
        StandIns.await { shadowOf(App.context).peekNextStartedActivity() != null || shadowOf(record).peekNextStartedActivity() != null }
        assertTrue(JourneyManager.getCurrentUnit()!!.exercisesCompleted!!.contains(1011))
        assertEquals(HomeActivity::class.java, App.next(record).javaClass)
    }

    @Test
    fun aFinishedUnitShowsItsResultsAndOpensASessionsSummary() {
        val user = App.signedIn()
        BackendStandIn.state().editUser(user.uid) { it.planId = "2"; it.doneJourneyOnboarding = true }
        // Three sessions, their ids kept to check which session the summary opens.
        val sids = listOf(1011, 1012, 1013).map { BackendStandIn.state().addSession(user.uid, null, "take", it, 20.0, 0.2, null).sid }
        val home = App.next(App.launch(App.launcher()))
        val list = home.findViewById<RecyclerView>(R.id.journeyRecyclerView)
        StandIns.await { list.adapter != null }
        row(list, 1).performClick() // the finished unit, in the header
        App.settle()
        // With the finished unit selected, row 0 holds its result button.
        row(list, 0).findViewById<View>(R.id.btnResult).performClick()
        val results = App.next(home)
        assertEquals(JourneyResultActivity::class.java, results.javaClass)
        results.assertArt(R.id.ivParrot)
        results.assertShows(R.id.tvTap to R.string.journey_result_tap)
        val exercises = results.findViewById<RecyclerView>(R.id.recyclerView)
        // Polls until all three exercises are listed.
        StandIns.await { exercises.adapter?.itemCount == 3 }
        assertEquals("Aim for 120 to 160 words a minute and let pauses do some of the work.", results.findViewById<TextView>(R.id.tvTip).text.toString())
        row(exercises, 0).performClick()
        // Tapping an exercise starts a summary for one of the seeded session ids.
        val summary = started(results)!!
        assertEquals(ResultSummaryActivity::class.java.name, summary.component!!.className)
        assertTrue(summary.getStringExtra(AppKeys.sessionIdExtra) in sids)
    }

    @Test
    fun anAssessmentUnitShowsTheAnswersGivenAndOpensItsSession() {
        val user = App.signedIn()
        // The stored answer for lesson 101 is option index 0, shown below as the user's response.
        BackendStandIn.state().editUser(user.uid) { it.planId = "2"; it.doneJourneyOnboarding = true; it.assessmentAnswers[101] = listOf(0) }
        val sids = listOf(1011, 1012, 1013, 1021, 1022).map { BackendStandIn.state().addSession(user.uid, null, "take", it, 20.0, 0.2, null).sid }
        val home = App.next(App.launch(App.launcher())) // the first journey done: the second, whose unit 2 assesses lesson 101
        val list = home.findViewById<RecyclerView>(R.id.journeyRecyclerView)
        StandIns.await { list.adapter != null }
        // Row 2 is the assessment unit, selected before its result button is used.
        row(list, 2).performClick()
        App.settle()
        row(list, 0).findViewById<View>(R.id.btnResult).performClick()
        val assessment = App.next(home)
        assertEquals(JourneyAssessmentActivity::class.java, assessment.javaClass)
        // btnResults turns visible once the assessment has loaded; settle then lets the views
        // update.
        StandIns.await { assessment.findViewById<View>(R.id.btnResults).visibility == View.VISIBLE }
        App.settle()
        val question = assessment.findViewById<TextView>(R.id.tvQuestion).text.toString()
        assertTrue(question, question.contains("What is a comfortable speaking pace?"))
        // The user's answer is shown beside the correct one.
        assertEquals("80 words a minute", assessment.findViewById<TextView>(R.id.tvYourResponse).text.toString())
        assertEquals("140 words a minute", assessment.findViewById<TextView>(R.id.tvCorrectResponse).text.toString())
        assessment.findViewById<View>(R.id.btnResults).performClick()
        val summary = started(assessment)!!
        assertEquals(ResultSummaryActivity::class.java.name, summary.component!!.className)
        assertTrue(summary.getStringExtra(AppKeys.sessionIdExtra) in sids.take(3)) // a session of lesson 101
    }

    @Test
    fun everyThirdPracticeThePickerOffersALessonForTheWeakestSkillAndStartsIt() {
        StandIns.socket()
        ShadowAudioRecord.setSource(SpeechSource())
        val config = FirebaseRemoteConfig.getInstance()
        // Every skill maps to lesson 101, so the picker offers it whichever skill comes out
        // weakest.
        config.setRemoteValue("recommendationLessons", """{"pace":{"ids":[101]},"energy":{"ids":[101]},"filler":{"ids":[101]},"pause":{"ids":[101]},"clarity":{"ids":[101]}}""")
        // try with finally, so the default comes back even when an assertion fails.
        try {
            val home = home(plan = "3") // lessons are an enterprise plan's
            // With the count at 2, the practice below is the third, the one that opens the picker.
            AppPreferences.getInstance(home).putInt(AppKeys.freestyleRecordCountPickKey, 2) // two practices before this one
            home.findViewById<View>(R.id.navigation_practice).performClick()
            App.settle()
            home.findViewById<View>(R.id.btnPractice).performClick()
            val record = App.next(home)
            // A practice is given a title before its results, here "Pitch".
            val summary = recordToResults(record, title = "Pitch")
            summary.findViewById<View>(R.id.btnDone).performClick()
            App.returnResult(summary, record)
            val pick = App.next(record)
            assertEquals(FreeStylePickActivity::class.java, pick.javaClass)
            pick.assertArt(R.id.ivParrot)
            pick.assertShows(R.id.tvTitle to R.string.freestyle_pick_title)
            StandIns.await { pick.findViewById<TextView>(R.id.tvLessonName).text.isNotEmpty() }
            assertEquals("Find your pace", pick.findViewById<TextView>(R.id.tvLessonName).text.toString())
            pick.findViewById<View>(R.id.btnStartLesson).performClick()
            val next = App.next(pick)
            assertEquals(RecordActivity::class.java, next.javaClass)
            assertEquals(1011, next.intent.getIntExtra(AppKeys.exerciseIdExtra, -1))
            assertEquals(101, next.intent.getIntExtra(AppKeys.lessonIdExtra, -1))
        } finally {
            // The default is restored from AppConfig's defaults for later tests in the same JVM.
            config.setRemoteValue("recommendationLessons", AppConfig.getRemoteConfigDefaults().getValue("recommendationLessons"))
        }
    }
}
