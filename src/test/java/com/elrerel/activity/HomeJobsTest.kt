/*
 * Starts the app for a signed-in user and drives Home, its drawer, its bottom bar and the screens
 * they open, checking each action against BackendStandIn.state(), the app's preferences and the
 * shadowed system services. setUp resets the app, registers Picasso's provider, signs in and
 * launches Home. Tests that edit the user's plan or teams relaunch Home afterwards and replace
 * home, so it reads the edited user. drawerList lays the drawer's RecyclerView out at full length
 * so that every item exists to be tapped by its text, and drawer() returns the screen an item
 * starts.
 */
package com.elrerel.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.robolectric.annotation.GraphicsMode
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R
import androidx.core.graphics.ColorUtils
import testsupport.assertArt
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.widget.Spinner
import com.elrerel.model.user.UserData
import standin.backend.State
import java.time.Duration
import java.time.Instant
import androidx.recyclerview.widget.ItemTouchHelper
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.squareup.picasso.PicassoProvider
import standin.backend.BackendStandIn
import testsupport.App
import testsupport.StandIns
import testsupport.assertShows
import testsupport.waitFor

/** Home and the screens its drawer opens, driven from the app's start for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * The signed-in user whose backend record the tests read through user().
     */
    private lateinit var uid: String
    /**
     * The Home activity; tests that change the user's plan or teams replace it with a fresh
     * launch.
     */
    private lateinit var home: Activity

    @Before
    fun setUp() {
        App.fresh()
        // Robolectric does not create the manifest's providers; Picasso takes its context from its own.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        uid = App.signedIn().uid
        // Home is the activity that the launcher's activity goes on to start.
        home = App.next(App.launch(App.launcher()))
    }

    /**
     * Read anew on each call, so checks see the backend's latest record; returns null once the
     * user has been deleted.
     */
    private fun user() = BackendStandIn.state().user(uid)

    /**
     * The view followed by all its descendants, depth-first in child order.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    private fun texts(a: Activity) = views(a.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
    /**
     * Clicks the first view whose text equals the given text exactly (first() throws if none has
     * it), then lets the app settle.
     */
    private fun tap(root: View, text: String) = views(root).first { it is TextView && it.text.toString() == text }.performClick().also { App.settle() }
    private fun <T : View> Activity.at(id: Int) = findViewById<T>(id)

    /** The drawer's list laid out at full length, as a user scrolling it sees every row. */
    private fun drawerList() = full(home.at(R.id.navigationRecyclerView))
    /**
     * 800 px wide with up to 5000 px of height, so that all of the list's rows bind, not only
     * those of its current size.
     */
    private fun full(list: RecyclerView) = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 800, measuredHeight)
    }

    /** Opens a drawer item by its label and returns the screen it starts. */
    private fun drawer(label: Int): Activity {
        // Tapping the drawer row by its label starts a screen, which App.next returns.
        tap(drawerList(), home.getString(label))
        return App.next(home)
    }

    @Test
    fun homeShowsVersionDrawerAndSwitchesTabs() {
        // The version line must contain the app's version name.
        assertTrue(home.at<TextView>(R.id.tvVersion).text.contains(com.elrerel.utils.GeneralUtils.getVersionName()))
        val drawerTexts = views(drawerList()).filterIsInstance<TextView>().map { it.text.toString() }
        // Every label in array_navigation_items must appear somewhere in the drawer.
        assertTrue(drawerTexts.containsAll(home.resources.getStringArray(R.array.array_navigation_items).toList()))
        val bar = home.at<BottomNavigationView>(R.id.bottomNavigationView)
        for (item in listOf(R.id.navigation_practice, R.id.navigation_profile, R.id.navigation_journey)) {
            bar.selectedItemId = item
            App.settle()
            // After each switch, frame_container holds a visible fragment and the bar keeps the
            // chosen item.
            val shown = (home as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.frame_container)!!
            assertEquals(item, bar.selectedItemId)
            assertTrue(shown.isVisible)
        }
    }

    @Test
    fun editProfileSavesNameAndLanguageAndHomeShowsTheName() {
        val profile = drawer(R.string.edit_profile)
        // Polls until the form loads the signed-in user's name, Ann.
        StandIns.await { profile.at<EditText>(R.id.etName).text.toString() == "Ann" }
        profile.assertShows(R.id.tvTitle to R.string.edit_profile, R.id.tvName to R.string.name, R.id.tvProfession to R.string.profession,
            R.id.tvNativeLanguage to R.string.native_language, R.id.tvEmailLabel to R.string.email_str)
        profile.assertArt(R.id.ivParrot, R.id.ivDownArrow)
        profile.at<EditText>(R.id.etName).setText("Annie")
        profile.at<View>(R.id.layoutLanguage).performClick()
        App.settle()
        val picker = (profile as AppCompatActivity).supportFragmentManager.fragments.last()
        // array_language and array_language_flag are paired by index: the flag entry is what the
        // picker and tvLanguage show, and the language entry is what the backend must store.
        val language = profile.resources.getStringArray(R.array.array_language)[2]
        tap(picker.requireView(), profile.resources.getStringArray(R.array.array_language_flag)[2])
        assertEquals(profile.resources.getStringArray(R.array.array_language_flag)[2], profile.at<TextView>(R.id.tvLanguage).text.toString())
        profile.at<View>(R.id.btnSave).performClick()
        StandIns.await { user().name == "Annie" }
        assertEquals(language, user().language)
        App.settle()
        // The bottom bar's profile item is titled with the saved name.
        assertEquals("Annie", home.at<BottomNavigationView>(R.id.bottomNavigationView).menu.findItem(R.id.navigation_profile).title.toString())
    }

    @Test
    fun changeEmailSendsTheNewAddress() {
        val change = drawer(R.string.change_email)
        change.assertShows(R.id.tvEmail to R.string.current_email, R.id.tvEmailNew to R.string.new_email,
            R.id.tvEmailConfirm to R.string.confirm_new_email)
        change.assertArt(R.id.backImg)
        change.at<EditText>(R.id.etEmailNew).setText("ann@new.example.com")
        change.at<EditText>(R.id.etEmailConfirm).setText("ann@new.example.com")
        change.at<View>(R.id.btnConfirm).performClick()
        // Polls until the backend holds the new address, then checks the confirmation dialog's
        // title.
        StandIns.await { user().email == "ann@new.example.com" }
        App.settle()
        val sent = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.titleTv)
        assertTrue(sent.isShown)
        assertEquals(change.getString(R.string.change_email_sent), sent.text.toString())
    }

    @Test
    fun deleteAccountConfirmedDeletesTheUserAndReturnsToIntro() {
        tap(drawerList(), home.getString(R.string.delete_account))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val delete = App.next(home)
        val intro = App.next(App.next(delete))
        assertEquals(IntroActivity::class.java, intro.javaClass)
        assertNull(user())
        // Deleting the account also leaves no JWT token in the preferences.
        assertTrue(AppPreferences.getInstance(App.context).getString(AppKeys.jwtTokenKey).isNullOrEmpty())
    }

    @Test
    fun teamCodeJoinsTheTeam() {
        val join = drawer(R.string.nav_join_team)
        join.assertShows(R.id.tvTeamTitle to R.string.join_team, R.id.tvTeamOwner to R.string.team_code_owner, R.id.tvTeamCode to R.string.team_code)
        join.at<View>(R.id.tvHelp).performClick()
        join.assertShows(R.id.tvHelpMsg to R.string.team_code_help)
        join.assertArt(R.id.ivParrot, R.id.ivArrow)
        // Inserts only the first ten characters of the source, ACME-SPEAK, at the start of the
        // field.
        join.at<EditText>(R.id.etCode).text.replace(0, 0, "ACME-SPEAK and more", 0, 10) // a keyboard commits part of its text
        assertEquals("ACME-SPEAK", join.at<EditText>(R.id.etCode).text.toString())
        join.at<View>(R.id.btnJoin).performClick()
        // Joining replaces the title with the team's name, and the backend lists team 501 for the
        // user.
        StandIns.await { join.at<TextView>(R.id.tvTeamTitle).text.toString() == "Acme Speakers" }
        assertTrue(user().teams.any { it.id == 501 })
    }

    @Test
    fun reminderSavedSetsAlarmsWhoseNotificationOpensTheApp() {
        val reminder = drawer(R.string.edit_reminders)
        reminder.assertArt(R.id.ivParrot, R.id.ivFrequency, R.id.ivTime)
        reminder.assertShows(R.id.tvTitle to R.string.reminder_title, R.id.tvAt to R.string.reminder_at)
        saveWeekdaysReminder(reminder)
        App.settle()
        // The backend stores the time as 07:30:00 and marks Monday but not Sunday.
        assertEquals("07:30:00", user().reminder!!.get("Time").asString)
        assertTrue(user().reminder!!.get("Mon").asBoolean && user().reminder!!.get("Sun")?.asBoolean != true)
        val alarmManager = shadowOf(App.context.getSystemService(AlarmManager::class.java))
        // Weekdays give one alarm each for Monday to Friday: five in all.
        assertEquals(5, alarmManager.scheduledAlarms.size)
        alarmManager.fireAlarm(alarmManager.scheduledAlarms[0]) // its PendingIntent reaches the manifest's AlarmReceiver
        App.settle()
        val notifications = shadowOf(App.context.getSystemService(NotificationManager::class.java))
        val posted = notifications.allNotifications.single()
        // The notification must be posted on a channel that exists, and its content intent must
        // start SplashActivity.
        assertTrue(notifications.notificationChannels.any { it.id == posted.channelId })
        posted.contentIntent.send()
        assertEquals(SplashActivity::class.java.name, shadowOf(App.context).nextStartedActivity.component!!.className)
    }

    /**
     * The steps run in order: the frequency picker (the newest fragment) for weekdays, the time
     * dialog set to 7:30, then save. The method returns once the backend holds a reminder, and the
     * cast throws if the latest dialog isn't a TimePickerDialog.
     */
    private fun saveWeekdaysReminder(reminder: Activity) {
        reminder.at<View>(R.id.layoutFrequency).performClick()
        App.settle()
        tap((reminder as AppCompatActivity).supportFragmentManager.fragments.last().requireView(), reminder.getString(R.string.weekdays))
        reminder.at<View>(R.id.layoutTime).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(7, 30) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        reminder.at<View>(R.id.btnReminder).performClick()
        StandIns.await { user().reminder != null }
    }

    @Test
    fun reminderSavedFromALessonCountsOneLaterPromptForItsFiveAlarms() {
        // Started directly with fromLessonKey set, rather than from the drawer, so the screen runs
        // its lesson path and finishes after saving.
        val reminder = App.launch(android.content.Intent(App.context, SetReminderActivity::class.java).putExtra(AppKeys.fromLessonKey, true))
        saveWeekdaysReminder(reminder)
        App.settle()
        assertTrue(reminder.isFinishing)
        assertEquals(4, AppPreferences.getInstance(App.context).getInt(AppKeys.laterPressedKey, 0))
    }

    @Test
    fun fillerWordsListedAddedAndSwipedAway() {
        val screen = drawer(R.string.customize_filler_words)
        val list = screen.at<RecyclerView>(R.id.recyclerView)
        StandIns.await { "um" in texts(screen) }
        screen.at<View>(R.id.btnAdd).performClick()
        // The add button opens a popup window, which the test fills and confirms with OK.
        val popup = shadowOf(App.context).latestPopupWindow.contentView
        popup.findViewById<EditText>(R.id.edit_text_filler_word).setText("basically")
        popup.findViewById<View>(R.id.button_ok).performClick()
        StandIns.await { "basically" in texts(screen) }
        // The added word is stored on the backend as custom.
        assertTrue(user().fillers.any { it.word == "basically" && it.custom })
        // The end of a swipe: ItemTouchHelper hands the row it swiped to the screen's callback.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // Reads the helper's private mCallback field by reflection, since ItemTouchHelper gives no
        // public getter for the callback.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // The view holder whose row text includes basically.
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.first { "basically" in views(it.itemView).filterIsInstance<TextView>().map { t -> t.text.toString() } }
        callback.onSwiped(row, ItemTouchHelper.LEFT)
        StandIns.await { user().fillers.none { it.word == "basically" } }
        // After the swipe, the word leaves both the backend and the screen, while um stays.
        StandIns.await { "basically" !in texts(screen) && "um" in texts(screen) }
    }

    /** The texts of the pager's page that lies wholly on screen (its side pages lie beyond the window's edges). */
    private fun wholePage(pager: ViewGroup) = (0 until pager.childCount).map { pager.getChildAt(it) }
        .firstOrNull { page -> page.isShown && Rect().let { page.getGlobalVisibleRect(it) && it.width() == page.width } }
        ?.let { views(it).filterIsInstance<TextView>().map { text -> text.text.toString() } }.orEmpty()

    /**
     * Native graphics, so that drawing frames, visible rects and contrast readings reflect drawn
     * pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun leaderboardShowsEachBoardsRowsOnScreen() {
        val bob = BackendStandIn.state().addUser("bob@example.com", "secret1", "Bob")
        // Bob's Pitch session gives the leaderboard a row to show.
        val pitch = BackendStandIn.state().addSession(bob.uid, null, "Pitch", 90.0, 0.1, null)
        // The icon shows on the profile tab of a user whose plan is active (enterprise, as UserSessionUtils reads it).
        BackendStandIn.state().editUser(uid) { it.planId = "3" }
        // Relaunched so that Home reads the plan just set.
        home = App.next(App.launch(App.launcher()))
        home.at<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_profile
        App.settle()
        assertTrue(home.at<View>(R.id.ivLeaderBoard).isShown && home.at<android.widget.ImageView>(R.id.ivLeaderBoard).drawable != null)
        home.at<View>(R.id.ivLeaderBoard).performClick()
        val board = App.next(home)
        // The best-score tab must show the backend's totalScore for Bob's session, as text.
        val best = BackendStandIn.state().results(pitch.sid).get("totalScore").asString
        // One canvas the size of the board's window, redrawn on each poll below.
        val frame = Canvas(Bitmap.createBitmap(board.window.decorView.width, board.window.decorView.height, Bitmap.Config.ARGB_8888))
        // The board opens on its second board (the pager shows real page 1 first), then each other tab is tapped.
        for ((tab, score) in listOf(null to "1.5 min", "Best score" to best, "Practice this week" to "1 session")) {
            if (tab != null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the user reads the board a moment
                (views(board.at(R.id.tabLayout)).first { it is TextView && it.text.toString() == tab && it.getGlobalVisibleRect(Rect()) }.parent as View).performClick()
            }
            // Each frame drawn moves the pager's scroll on, as the screen's frames do.
            waitFor { board.window.decorView.draw(frame); wholePage(board.at(R.id.viewPager)).containsAll(listOf("Bob", score)) }
        }
        board.assertShows(R.id.tvLeaderBoard to R.string.leaderboard)
        board.assertArt(R.id.ivHelpClose, R.id.ivHelpArrow)
        // The app bar's colour is sampled from its drawn top-right corner.
        val bar = board.at<View>(R.id.appBarLayout).let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).also { b -> it.draw(Canvas(b)) }.getPixel(it.width - 1, 1) }
        val header = listOf(board.at<TextView>(R.id.tvLeaderBoard)) + views(board.at(R.id.tabLayout)).filterIsInstance<TextView>()
        // 4.5:1 is the WCAG AA contrast threshold for normal-size text.
        assertTrue(header.all { ColorUtils.calculateContrast(it.currentTextColor, bar) >= 4.5 }) // the title and the tabs read on the app bar's purple
        val intro = board.at<View>(R.id.lottieAnimationView) // its animation ended: nothing of it is left over the rows
        val drawn = Bitmap.createBitmap(intro.width, intro.height, Bitmap.Config.ARGB_8888).also { intro.draw(Canvas(it)) }
        // The centre pixel of the finished animation view must be fully transparent.
        assertEquals(0, Color.alpha(drawn.getPixel(intro.width / 2, intro.height / 2)))
    }

    @Test
    fun refusedInputsSendNothing() {
        val profile = drawer(R.string.edit_profile)
        StandIns.await { profile.at<EditText>(R.id.etName).text.isNotEmpty() }
        // An empty name is refused with a message on screen, and the backend keeps Ann.
        profile.at<EditText>(R.id.etName).setText("")
        profile.at<View>(R.id.btnSave).performClick()
        App.settle()
        assertTrue(profile.getString(R.string.please_enter_user_name) in texts(profile))
        assertEquals("Ann", user().name)

        val change = drawer(R.string.change_email)
        // An address with nothing after the @ is refused, and only the invalid-email line shows.
        change.at<EditText>(R.id.etEmailNew).setText("ann@")
        change.at<View>(R.id.btnConfirm).performClick()
        App.settle()
        change.assertShows(R.id.tvIncorrect1 to R.string.invalid_email)
        assertEquals("ann@example.com", user().email)
        BackendStandIn.state().addUser("bea@example.com", "Secret123", "Bea")
        listOf(R.id.etEmailNew, R.id.etEmailConfirm).forEach { change.at<EditText>(it).setText("bea@example.com") }
        change.at<View>(R.id.btnConfirm).performClick()
        StandIns.await { ShadowToast.getTextOfLatestToast() == change.getString(R.string.err_something_wrong) }
        App.settle()
        assertTrue(!change.at<View>(R.id.progressBar).isShown) // the refused change leaves no spinner behind
        assertEquals("ann@example.com", user().email)

        val join = drawer(R.string.nav_join_team)
        join.at<EditText>(R.id.etCode).setText("NO-SUCH-CODE")
        join.at<View>(R.id.btnJoin).performClick()
        // An unknown code shows a hint that names the code, and no team is joined.
        StandIns.await { join.at<TextView>(R.id.tvHint).let { it.isShown && it.text.contains("NO-SUCH-CODE") } }
        assertTrue(user().teams.none { it.id == 501 || it.id == 502 })
    }

    @Test
    fun trialDaysShownAndEndedTrialLeadsToPlansThatStayUnpaid() {
        // The trial ends 5 days and 12 hours from now; days_left is expected with 5, the half day
        // not counted.
        BackendStandIn.state().editUser(uid) { it.planId = "2"; it.isTrial = true; it.validUntil = Instant.now().plus(Duration.ofHours(5 * 24 + 12)) }
        home = App.next(App.launch(App.launcher()))
        home.at<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_practice
        App.settle()
        assertEquals(home.getString(R.string.days_left, 5), home.at<TextView>(R.id.tvFTDaysLeft).text.toString())
        assertTrue(home.getString(R.string.free_trial) in views(drawerList()).filter { it.visibility == View.VISIBLE }.map { (it as? TextView)?.text.toString() })
        home.at<View>(R.id.tvFTDaysLeft).performClick()
        App.settle()
        val trial = (home as AppCompatActivity).supportFragmentManager.fragments.single { it is app.dialogs.SubscriptionDialog && it.isVisible }
        val description = trial.requireView().findViewById<TextView>(R.id.tvDescription)
        // The expected description joins the trial message for 5 days with the price line for
        // $9.99 a month.
        val price = home.getString(R.string.free_trial_dialog_msg, 5) + home.getString(R.string.free_trial_dialog_msg_price, "$9.99", home.getString(R.string.month))
        StandIns.await { description.isShown && description.text.toString() == price }

        // The trial is over and used up, on plan 1, so the relaunched profile tab shows the
        // subscribe overlay.
        BackendStandIn.state().editUser(uid) { it.planId = "1"; it.isTrial = false; it.validUntil = null; it.hasUsedUpFreeTrial = true }
        home = App.next(App.launch(App.launcher()))
        home.at<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_profile
        App.settle()
        val button = home.at<TextView>(R.id.btnStartFreeTrial)
        assertTrue(button.isShown && home.at<View>(R.id.viewOverlay).isShown)
        assertEquals(home.getString(R.string.subscribe_continue), button.text.toString())
        button.performClick()
        val plans = App.next(home)
        // Relays the plans list on each poll until all three prices are laid out; $79.99 a year
        // over 12 months comes to about $6.67 a month.
        StandIns.await { full(plans.at(R.id.recyclerView)).let { texts(plans).containsAll(listOf("$9.99", "$6.67", "$79.99/year")) } }
        val yearly = plans.at<ViewGroup>(R.id.recyclerView).getChildAt(1)
        assertEquals("$9.99", yearly.findViewById<TextView>(R.id.tvPerMonthPrice).text.toString()) // struck out: the monthly price it saves on
        plans.at<View>(R.id.btnSubscribe).performClick()
        App.settle()
        // The purchase is not completed, so the plan stays 1 on the backend.
        assertTrue(plans.getString(R.string.purchase_not_completed) in texts(plans))
        assertEquals("1", user().planId)
    }

    @Test
    fun teamPickerSwitchesToATeamWithoutJourney() {
        BackendStandIn.state().editUser(uid) {
            it.planId = "3"
            it.teams.clear()
            // Two teams: Acme Speakers (501) and Reading Club (502).
            it.teams.addAll(listOf(State.Team(501, "Acme Speakers", true), State.Team(502, "Reading Club", false)))
        }
        home = App.next(App.launch(App.launcher()))
        val spinner = drawerList().findViewById<Spinner>(R.id.teamSpinner)
        assertTrue(spinner.visibility == View.VISIBLE && spinner.count == 2)
        // Picking index 1 chooses Reading Club; the drawer is laid out again before the app
        // settles.
        spinner.setSelection(1)
        full(drawerList())
        App.settle()
        val stored = AppPreferences.getInstance(App.context).getObject(AppKeys.userDataKey, UserData::class.java) as UserData
        // The choice is saved as the current team, 502, in the stored user data.
        assertEquals(502, stored.currentTeam!!.id)
        val bar = home.at<BottomNavigationView>(R.id.bottomNavigationView)
        assertNull(bar.menu.findItem(R.id.navigation_journey))
        // With this team, the bar has no Journey item and selects Library.
        assertEquals(R.id.navigation_library, bar.selectedItemId)
    }
}
