/*
 * Detects the soft keyboard showing or hiding by comparing the window's visible frame with the
 * root height on each global layout pass. register attaches a KeyboardLayoutListener to the
 * activity's root view and holds it only weakly, and unregister removes it. The callback fires
 * only when the verdict changes, and it receives "show" or "hide" plus the keyboard area.
 * keyboardShown and lastSeenBounds live in the singleton, so all registrations share them.
 */
package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.bounds.ViewBounds
import app.utils.ViewUtils
import java.lang.ref.WeakReference

/**
 * Watches activity keyboard visibility and bounds.
 */
object KeyboardMonitor {

    interface Callback {
        fun onKeyboardChanged(state: String, bounds: ViewBounds)
    }

    private var keyboardShown = false

    /**
     * Weak, so the singleton does not keep the listener alive; the ViewTreeObserver holds it while
     * it is registered. Only the most recent registration is kept.
     */
    private var weakListener: WeakReference<ViewTreeObserver.OnGlobalLayoutListener>? = null
    private var lastSeenBounds: ViewBounds? = null


    /**
     * Start monitoring keyboard show/hide events for the given activity.
     *
     * @return 0 on success; 1 if activity is null; 2 if root view is null
     */
    @JvmStatic
    fun register(activity: Activity?, listener: Callback): Int {
        if (activity == null) {
            return 1
        }

        val rootView = ViewUtils.getRootView(activity)
        if (rootView == null) {
            return 2
        }

        val globalLayoutListener = createListener(listener, rootView)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        weakListener = WeakReference(globalLayoutListener)
        return 0
    }

    private fun createListener(
        listener: Callback,
        rootView: View
    ): ViewTreeObserver.OnGlobalLayoutListener {
        return KeyboardLayoutListener(rootView, listener)
    }

    private fun stateName(keyboardVisible: Boolean): String = if (keyboardVisible) "show" else "hide"

    /**
     * Compute bounds representing the keyboard area. When the keyboard is closed
     * the last computed bounds are reused.
     */
    private fun computeBounds(
        rootHeight: Int,
        visibleFrame: Rect,
        keyboardVisible: Boolean
    ): ViewBounds {
        return if (keyboardVisible) {
            val left = visibleFrame.left
            val top = visibleFrame.bottom
            val width = visibleFrame.right - left
            // The area runs from the visible frame's bottom to the root's bottom. With root 2000
            // and a frame with left 0, right 1080 and bottom 1200, the result is (0, 1200, 1080,
            // 800).
            val height = rootHeight - top
            val newFrame = ViewBounds(left, top, width, height)
            lastSeenBounds = newFrame
            ViewBounds(newFrame)
        } else {
            // When hidden, this reports the last shown area, or a default ViewBounds if the
            // keyboard has never been seen.
            lastSeenBounds ?: ViewBounds()
        }
    }

    /**
     * Stop listening for keyboard changes.
     */
    fun unregister(activity: Activity) {
        weakListener?.let { ref ->
            val listener = ref.get()
            val rootView = ViewUtils.getRootView(activity)
            if (rootView != null) {
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
            ref.clear()
        }
        // keyboardShown is not reset, so a later registration compares against the last state
        // seen.
        weakListener = null
    }

    private class KeyboardLayoutListener(
        private val rootView: View,
        private val callback: Callback
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        private val visibleFrame = Rect()

        override fun onGlobalLayout() {
            rootView.getWindowVisibleDisplayFrame(visibleFrame)
            val rootHeight = rootView.rootView.height
            val heightDiff = rootHeight - visibleFrame.height()
            // With root height 2000 the threshold is 300, so a visible frame of 1200 (diff 800)
            // counts as shown and one of 1900 (diff 100) counts as hidden.
            val threshold = rootHeight * 0.15
            val isKeyboardVisible = heightDiff > threshold

            if (isKeyboardVisible != keyboardShown) {
                keyboardShown = isKeyboardVisible
                callback.onKeyboardChanged(
                        stateName(isKeyboardVisible),
                        computeBounds(rootHeight, visibleFrame, isKeyboardVisible)
                )
            }
        }
    }
}
