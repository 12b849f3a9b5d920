/*
 * Drives screens that a plain launch never reaches: the reward system reached by backing out of
 * the free trial's plans, the camera and microphone prompts after a refusal, a session-status push
 * handed to OneSignal's handler, and the PMF survey after the third lesson's last exercise. Each
 * test signs in for itself and moves from activity to activity with App.next, checking text, art,
 * sent permissions or a preference the last tap leaves. The remote-config flag and loaded lessons
 * outlive a test in the shared JVM, so tearDown resets both. A push reaches the app through
 * reflection into OneSignal, in a fixed order of setup, controller, event and handler.
 */
package com.elrerel.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.elrerel.app.MyApplication
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.CameraPermissionDialog
import app.dialogs.ConfirmDialog
import app.dialogs.SimpleListDialog
import com.elrerel.R
import com.elrerel.model.record.RecordType
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.FirebaseConfigHelper
import com.elrerel.utils.LessonProgressManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.onesignal.OSNotification
import com.squareup.picasso.PicassoProvider
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import referral.ReferralFragment
import standin.backend.BackendStandIn
import testsupport.App
import testsupport.assertArt
import testsupport.StandIns
import testsupport.tap
import androidx.recyclerview.widget.RecyclerView
import testsupport.showFace
import testsupport.assertShows

/** Screens, dialogs and services that only a flow's end, a push or a refused permission reaches. */
@RunWith(RobolectricTestRunner::class)
class JoinedScreensTest {
    /**
     * Runs before every test, so each test starts from App.fresh() and signs in on its own.
     */
    @Before
    fun setUp() = App.fresh()

    @After
    fun tearDown() { // what the PMF survey's test sets lives on in this JVM
        // The flag is set back to false before fetchAndActivate, so the reset value is the one
        // fetched and activated for later tests.
        FirebaseRemoteConfig.getInstance().setRemoteValue("PMFITSurvey_Enabled", false)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // The PMF test loads lessons and waits for three to be completed; clearing them keeps that
        // list out of a later test.
        LessonProgressManager.clearLessons()
    }

    /** The free trial's plans, left: the reward system, once the referral count has come. */
    private fun rewardSystem(): AppCompatActivity {
        // The free-trial button leads to the plans screen; backing out of the plans, not buying,
        // is what opens the reward screen returned here.
        val freeTrial = App.launch(Intent(App.context, FreeTrialActivity::class.java))
        freeTrial.findViewById<Button>(R.id.btnFreeTrial).performClick()
        val plans = App.next(freeTrial)
        plans.onBackPressed()
        // The await holds until the container is visible, so callers can read titles straight
        // after this call.
        return (App.next(plans) as AppCompatActivity).also { reward ->
            StandIns.await { reward.findViewById<View>(R.id.container).visibility == View.VISIBLE }
        }
    }

    /**
     * Reads a TextView's current text as a String, for comparing with getString results.
     */
    private fun AppCompatActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun freeTrialsRewardSystemOpensTheReferralThenTheSurvey() {
        App.signedIn()
        val reward = rewardSystem()
        // The referral screen is a ReferralFragment hosted in the reward activity's layoutFrame.
        assertTrue(reward.supportFragmentManager.findFragmentById(R.id.layoutFrame) is ReferralFragment)
        assertEquals(reward.getString(R.string.emotion_title), reward.text(R.id.tvTitle)) // the rewards feature is off
        reward.assertArt(R.id.ivInfo)
        // The info icon opens a SimpleListDialog; settle lets the fragment transaction run before
        // its view is read.
        reward.findViewById<View>(R.id.ivInfo).performClick()
        App.settle()
        (reward.supportFragmentManager.fragments.single { it is SimpleListDialog } as SimpleListDialog).requireView()
            .assertShows(R.id.tvTitle to R.string.referral_how_it_works, R.id.tvMsg to R.string.referral_how_it_works_message)

        // Backing out of the reward screen leads on to the survey.
        reward.onBackPressed()
        val survey = App.next(reward)
        assertEquals(SurveyActivity::class.java, survey.javaClass)
        survey.assertArt(R.id.ivOption)
        survey.assertShows(R.id.tvTitle to R.string.survey_title, R.id.tvSubTitle to R.string.survey_subtitle)
        val submit = survey.findViewById<View>(R.id.btnSubmit)
        assertTrue("no reason chosen yet", !submit.isEnabled)
        // Clicking the first reason row is what enables submit, which was checked disabled above.
        survey.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        tap(submit)
        assertTrue(AppPreferences.getInstance(survey).getBoolean(AppKeys.isRewardSurveySubmitExtra))
    }

    @Test
    fun withTheRewardsFeatureOnTheReferralOffersItsInviteReward() {
        App.signedIn()
        // Turns on the placementRewards feature with invites set to 3; that count is what appears
        // in the subtitle checked below, "Invite 3 friends to earn a reward".
        MyApplication.getInstance().optimizelyManager.getOptimizely().enableFeature("placementRewards", mapOf("exclusiveClub" to true, "invites" to 3))
        val reward = rewardSystem()
        assertEquals(reward.getString(R.string.reward_title), reward.text(R.id.tvTitle))
        assertEquals("Invite 3 friends to earn a reward", reward.text(R.id.tvSubTitle))
    }

    @Test
    fun recordingAsksForTheCameraAndMicrophoneAgainWhenRefusedAndGoesOnOnceAllowed() {
        // Both permissions are denied on the application context before the activity starts, so
        // the first check fails and the prompt shows.
        val asked = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        shadowOf(App.context).denyPermissions(*asked)
        App.signedIn()
        val record = App.launch(Intent(App.context, RecordActivity::class.java)
            .putExtra(AppKeys.recordTypeExtra, RecordType.PRACTICE)) as RecordActivity
        // The dialog is looked up by a tag equal to its class's simple name.
        val prompt = (record.supportFragmentManager.findFragmentByTag(CameraPermissionDialog::class.java.simpleName) as CameraPermissionDialog).requireView()
        assertTrue(prompt.isShown && prompt.findViewById<ImageView>(R.id.gifPermission).drawable != null)
        assertEquals(record.getString(R.string.camera_permission_title), prompt.findViewById<TextView>(R.id.tvPermissionTitle).text.toString())
        prompt.findViewById<Button>(R.id.btnEnablePermission).performClick()
        App.settle()
        // One request carries both permissions, in the same order as asked.
        assertEquals(asked.toList(), shadowOf(record).lastRequestedPermission.requestedPermissions.toList())

        // With the camera's rationale flag true, Android counts the refusal below as one that may
        // be explained and asked again; the test expects a ConfirmDialog next.
        shadowOf(record.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        // -1 is PackageManager.PERMISSION_DENIED for each of the two; the request code 1 is passed
        // straight to the callback.
        record.onRequestPermissionsResult(1, asked, intArrayOf(-1, -1)) // refused
        App.settle()
        val again = (record.supportFragmentManager.findFragmentByTag(ConfirmDialog::class.java.simpleName) as ConfirmDialog).requireView()
        again.assertArt(R.id.iv)
        again.assertShows(R.id.tvTitle to R.string.camera_permission_title)
        again.findViewById<Button>(R.id.btnEnablePermission).performClick()
        // Granting first makes later permission checks pass; 0 below is PERMISSION_GRANTED for
        // both.
        shadowOf(App.context).grantPermissions(*asked)
        record.onRequestPermissionsResult(1, asked, intArrayOf(0, 0)) // allowed
        // After the grant and showFace, the await polls until the record button is enabled.
        showFace(record)
        StandIns.await { record.findViewById<View>(R.id.btnRecord).isEnabled }
    }

    @Test
    fun aSessionChangePushReachesHome() {
        App.signedIn()
        val home = App.next(App.launch(App.launcher())) as HomeActivity
        // The push's additional data: the session-status type, session s1 and the completed
        // status.
        val data = JSONObject().put(AppKeys.typeKey, AppKeys.sessionStatusChangeAction)
            .put("sessionID", "s1").put("status", AppKeys.completedStatus)

        // OneSignal's payload carries a custom JSON string holding the notification id under i and
        // the additional data under a.
        receivePush(JSONObject().put("custom", JSONObject().put("i", "n1").put("a", data).toString()))
        App.settle()

        // The pushed session's id must be in Home's pendingSessionIds; a null set makes the !!
        // throw.
        assertTrue("s1" in home.pendingSessionIds!!)
    }

    @Test
    fun theThirdLessonsLastExerciseOpensThePmfSurvey() {
        val user = App.signedIn()
        // Seven sessions, one per exercise listed; the await below expects them to count as three
        // completed lessons.
        for (exercise in listOf(1011, 1012, 1013, 1021, 1022, 1031, 1032)) {
            BackendStandIn.state().addSession(user.uid, null, "done", exercise, 5.0, 0.1, null)
        }
        // Set before Home launches and before fetchRemoteConfig, so the flag is active by the time
        // the transition screen runs.
        FirebaseRemoteConfig.getInstance().setRemoteValue("PMFITSurvey_Enabled", true)
        val home = App.next(App.launch(App.launcher()))
        LessonProgressManager.loadLessons(home, null) // as Home does for a plan's user, with the remote config
        FirebaseConfigHelper.fetchRemoteConfig()
        // Polls until exactly three lessons report completed.
        StandIns.await { LessonProgressManager.getLessonsList().count { it.completed } == 3 }

        Robolectric.setupContentProvider(PicassoProvider::class.java) // the manifest's provider, as Android starts it
        // Lesson 103 with exercise 1032, the last exercise in this test's list of recorded
        // sessions.
        val transition = App.launch(Intent(App.context, ExerciseTransitionActivity::class.java)
            .putExtra(AppKeys.lessonIdExtra, 103).putExtra(AppKeys.exerciseIdExtra, 1032)
            .putExtra(AppKeys.recordTypeExtra, RecordType.EXERCISE))
        transition.findViewById<Button>(R.id.btnNext).performClick()
        val survey = App.next(transition)
        assertEquals(PMFITActivity::class.java, survey.javaClass)
        survey.assertArt(R.id.iv)
        survey.assertShows(R.id.tvTitle to R.string.pmfit_title, R.id.tvMessage to R.string.pmfit_message)

        // Count me in leads to the survey's web view screen.
        survey.findViewById<Button>(R.id.btnCountMeIn).performClick()
        assertEquals(PMFITWebViewActivity::class.java, App.next(survey).javaClass)
    }

    /** What OneSignal does with a push: it loads the manifest's extension, then hands it the push's event. */
    private fun receivePush(payload: JSONObject) {
        // The controller class is reached by name, and its members by reflection with isAccessible
        // set.
        val controllerType = Class.forName("com.onesignal.OSNotificationController")
        // This static setup is what loads the manifest's extension, so it runs before the handler
        // field is read; a null field would make the cast below throw.
        controllerType.getDeclaredMethod("setupNotificationServiceExtension", Context::class.java)
            .apply { isAccessible = true }.invoke(null, App.context)
        val notification = OSNotification::class.java.getDeclaredConstructor(JSONObject::class.java)
            .apply { isAccessible = true }.newInstance(payload)
        // Built with the context, the notification, the raw payload, two flags and the current
        // time, matching the constructor's parameter types in order.
        val controller = controllerType.getDeclaredConstructor(Context::class.java, OSNotification::class.java,
            JSONObject::class.java, Boolean::class.java, Boolean::class.java, java.lang.Long::class.java)
            .apply { isAccessible = true }.newInstance(App.context, notification, payload, false, true, System.currentTimeMillis())
        // The received event is taken from the controller, the object a received handler is given.
        val event = controllerType.getMethod("getNotificationReceivedEvent").invoke(controller) as OSNotificationReceivedEvent
        val handler = OneSignal::class.java.getDeclaredField("remoteNotificationReceivedHandler")
            .apply { isAccessible = true }.get(null) as OneSignal.OSRemoteNotificationReceivedHandler
        // Calls the handler directly, as OneSignal does on receipt, with the application context.
        handler.remoteNotificationReceived(App.context, event)
    }
}
