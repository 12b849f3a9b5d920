package testsupport

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** What a user's hands do on a screen: type into a field, tap a view, read a text. */
fun Activity.type(@IdRes field: Int, text: String) {
    val view = findViewById<EditText>(field)
    // Focus first, as a user's tap would give it, before the text changes.
    view.requestFocus()
    view.setText("")
    view.append(text)
    // Lets the app react to the new text before the test reads the screen.
    App.settle()
}

fun Activity.tap(@IdRes id: Int) = tap(findViewById<View>(id))

fun tap(view: View) {
    // performClick runs the listener even on a hidden or disabled view, so these checks stop a tap
    // no user could make.
    check(view.isShown) { "${view.resources.getResourceEntryName(view.id)} is not on screen" }
    check(view.isEnabled) { "${view.resources.getResourceEntryName(view.id)} is disabled" }
    view.performClick()
    App.settle()
}

fun Activity.text(@IdRes id: Int): String = findViewById<TextView>(id).text.toString()

fun Activity.shown(@IdRes id: Int): Boolean = findViewById<View>(id).isShown

/** Each view (an id) in this view is on screen with its text (a string resource). */
fun View.assertShows(vararg texts: Pair<Int, Int>) {
    for ((id, text) in texts) {
        val view = findViewById<TextView>(id)
        check(view.isShown) { "${resources.getResourceEntryName(id)} is not on screen" }
        assertEquals(resources.getString(text), view.text.toString())
    }
}

fun Activity.assertShows(vararg texts: Pair<Int, Int>) = window.decorView.assertShows(*texts)

/** Each image (an id) in this view draws the app's own art: not nothing, nor one of Android's pale icons. */
fun View.assertArt(@IdRes vararg ids: Int) = ids.forEach { id ->
    val art = findViewById<ImageView>(id).drawable?.let { shadowOf(it).createdFromResId } ?: 0
    assertTrue("${resources.getResourceEntryName(id)} draws no art of the app", art > 0 && resources.getResourcePackageName(art) == context.packageName)
}

fun Activity.assertArt(@IdRes vararg ids: Int) = window.decorView.assertArt(*ids)

/** The page a pager shows on screen. */
fun ViewPager.shownPage(): View = (0 until childCount).map { getChildAt(it) }.single { it.left == scrollX }

/** Where a view is drawn in its window (scrolled out of sight or not). */
fun View.bounds(): Rect = IntArray(2).let { getLocationInWindow(it); Rect(it[0], it[1], it[0] + width, it[1] + height) }

/** Both views are shown and neither is drawn over the other. */
fun apart(a: View, b: View): Boolean = a.isShown && b.isShown && !Rect.intersects(a.bounds(), b.bounds())
