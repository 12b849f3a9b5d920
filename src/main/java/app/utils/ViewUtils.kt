package app.utils

import android.app.Activity
import android.view.View

/**
 * peekDecorView, unlike decorView, never creates the window's views when asked.
 */
object ViewUtils {
    /**
     * The activity's root view (its window's decor view), whose tree keyboard.KeyboardMonitor
     * watches; null while the window has no views yet.
     */
    fun getRootView(activity: Activity): View? = activity.window?.peekDecorView()
}
