/*
 * Checks where the launcher sends the user, based on stored data, the intent that opened the app,
 * and the required or forced version. The version tests set the system properties
 * standin.requiredVersion and standin.forcedVersion, and the @After method clears both so the next
 * test starts without them. Links and shares are first resolved through the package manager and
 * then launched on the resolved activity, so the manifest's intent filters are checked as well.
 * Each test names the landing activity and what it must carry: the stored user, the session id
 * extra, the practice fragment's argument, or the upgrade dialog's buttons.
 */
package com.elrerel.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dialogs.UpgradeDialogFragment
import app.profile.PracticeFragment
import com.elrerel.R
import com.elrerel.model.user.UserData
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import testsupport.App
import testsupport.assertArt
import testsupport.StandIns
import testsupport.tap
import java.io.File

/** Where the launcher sends the user: by what is stored, by the link or share that opened it, by the app's version. */
@RunWith(RobolectricTestRunner::class)
class StartRoutingTest {
    @Before
    fun setUp() = App.fresh()

    @After
    fun versions() = listOf("standin.requiredVersion", "standin.forcedVersion").forEach { System.clearProperty(it) }

    @Test
    fun liveSessionLandsOnHomeWithTheUserAsTheBackendHasIt() {
        val user = App.signedIn()
        // The name is changed on the backend after signing in, so the user stored after launch
        // must carry the edited name.
        BackendStandIn.state().editUser(user.uid) { it.name = "Ann Lee" }

        val home = App.next(App.launch(App.launcher()))

        assertEquals(HomeActivity::class.java, home.javaClass)
        val stored = AppPreferences.getInstance(home).getObject(AppKeys.userDataKey, UserData::class.java) as UserData
        assertEquals("Ann Lee", stored.name)
    }

    @Test
    fun learnerLinkOpensThatSessionsResults() {
        val user = App.signedIn()
        BackendStandIn.state().addSession(user.uid, "s42", "Pitch", 30.0, 0.1, null)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.vocalis.example/learner/s42")).addCategory(Intent.CATEGORY_BROWSABLE)
        // single() fails unless exactly one activity handles the link, and that activity must be
        // SplashActivity.
        val handler = App.context.packageManager.queryIntentActivities(link, 0).single().activityInfo
        assertEquals(SplashActivity::class.java.name, handler.name)

        // The session id at the end of the link's path must arrive unchanged as sessionIdExtra:
        // s42 in, s42 out.
        val results = App.next(App.launch(link.setClassName(App.context, handler.name)))

        assertEquals(ResultSummaryActivity::class.java, results.javaClass)
        assertEquals("s42", results.intent.getStringExtra(AppKeys.sessionIdExtra))
    }

    @Test
    fun sharedAudioOpensHomesPracticeWithIt() {
        App.signedIn()
        // A 2048-byte file in the cache directory gives the share a real file URI.
        val audio = Uri.fromFile(File(App.context.cacheDir, "talk.wav").apply { writeBytes(ByteArray(2048)) })
        val share = Intent(Intent.ACTION_SEND).setType("audio/wav").putExtra(Intent.EXTRA_STREAM, audio)
        val handler = App.context.packageManager.queryIntentActivities(share, 0).single().activityInfo

        val home = App.next(App.launch(share.setClassName(App.context, handler.name)))

        assertEquals(HomeActivity::class.java, home.javaClass)
        val practice = (home as FragmentActivity).supportFragmentManager.findFragmentById(R.id.frame_container)
        assertTrue("$practice", practice is PracticeFragment)
        // PracticeFragment must receive the shared URI, as a string, under practice_param.
        assertEquals(audio.toString(), practice!!.requireArguments().getString("practice_param"))
        // The AND is 0 only when FLAG_ACTIVITY_NO_HISTORY is clear on Home's intent.
        assertEquals(0, home.intent.flags and Intent.FLAG_ACTIVITY_NO_HISTORY) // Home stays under the screens it opens
    }

    @Test
    fun newerRequiredVersionAsksToUpgradeAndSkippingRoutesOn() {
        System.setProperty("standin.requiredVersion", "9.0.0")
        val splash = App.launch(App.launcher()) as FragmentActivity

        // The dialog is added later, so the test waits for the fragment and settles before taking
        // its dialog. single() fails if more than one was added.
        StandIns.await { splash.supportFragmentManager.fragments.any { it is UpgradeDialogFragment } }
        App.settle()
        val dialog = splash.supportFragmentManager.fragments.filterIsInstance<UpgradeDialogFragment>().single().requireDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.tvDescription).text.contains("9.0.0"))
        dialog.window!!.decorView.assertArt(R.id.iv)
        // With no stored user, skipping must carry on to IntroActivity.
        tap(dialog.findViewById(R.id.btnSkip))

        assertEquals(IntroActivity::class.java, App.next(splash).javaClass)
    }

    @Test
    fun forcedVersionCanOnlyBeUpdatedFromTheStore() {
        System.setProperty("standin.forcedVersion", "9.0.0")
        val splash = App.launch(App.launcher()) as FragmentActivity

        StandIns.await { splash.supportFragmentManager.fragments.any { it is UpgradeDialogFragment } }
        App.settle()
        val dialog = splash.supportFragmentManager.fragments.filterIsInstance<UpgradeDialogFragment>().single().requireDialog()
        // A forced version hides Skip, so Update is the only way on.
        assertFalse(dialog.findViewById<View>(R.id.btnSkip).isShown)
        tap(dialog.findViewById(R.id.btnUpdate))

        // Only the package of the started intent is checked.
        assertEquals("com.android.vending", shadowOf(splash).nextStartedActivity.`package`)
    }
}
