/*
 * Wraps an optional Window.Callback and passes most calls straight to it, while extending
 * TouchTracker for subclasses. Without a delegate, boolean methods return false, nullable ones
 * return null and void ones do nothing. onSearchRequested(SearchEvent) and the typed
 * onWindowStartingActionMode return fixed values instead of delegating. Touch dispatch differs
 * from the rest: if the delegate throws, the same event is tried once more after a pause.
 */
package window

import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import app.window.TouchTracker

/**
 * Abstract, so it is only used through a subclass. The delegate is fixed at construction.
 */
abstract class WindowCallbackWrapper(val delegate: Window.Callback?) : TouchTracker(), Window.Callback {

    override fun dispatchGenericMotionEvent(event: MotionEvent): Boolean {
        // A false result reports the event as not consumed, which is also the answer when no
        // delegate exists.
        return delegate?.dispatchGenericMotionEvent(event) ?: false
    }
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return delegate?.dispatchKeyEvent(event) ?: false
    }
    override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        return delegate?.dispatchKeyShortcutEvent(event) ?: false
    }
    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent): Boolean {
        return delegate?.dispatchPopulateAccessibilityEvent(event) ?: false
    }
    /**
     * Any Exception from the delegate leads to exactly one retry with the same MotionEvent. If the
     * retry throws anything other than InterruptedException, that exception reaches the caller.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return try {
            delegate?.dispatchTouchEvent(event) ?: false
        } catch (e: Exception) {
            dispatchTouchEventRetry(event)
        }
    }
    override fun dispatchTrackballEvent(event: MotionEvent): Boolean {
        return delegate?.dispatchTrackballEvent(event) ?: false
    }

    override fun onActionModeFinished(mode: ActionMode) {
        delegate?.onActionModeFinished(mode)
    }
    override fun onActionModeStarted(mode: ActionMode) {
        delegate?.onActionModeStarted(mode)
    }
    override fun onAttachedToWindow() {
        delegate?.onAttachedToWindow()
    }
    override fun onContentChanged() {
        delegate?.onContentChanged()
    }
    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
        return delegate?.onCreatePanelMenu(featureId, menu) ?: false
    }
    override fun onCreatePanelView(featureId: Int): View? {
        return delegate?.onCreatePanelView(featureId)
    }
    override fun onDetachedFromWindow() {
        delegate?.onDetachedFromWindow()
    }
    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
        return delegate?.onMenuItemSelected(featureId, item) ?: false
    }
    override fun onMenuOpened(featureId: Int, menu: Menu?): Boolean {
        return delegate?.onMenuOpened(featureId, menu) ?: false
    }
    override fun onPanelClosed(featureId: Int, menu: Menu) {
        delegate?.onPanelClosed(featureId, menu)
    }
    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu): Boolean {
        return delegate?.onPreparePanel(featureId, view, menu) ?: false
    }
    override fun onSearchRequested(): Boolean {
        return delegate?.onSearchRequested() ?: false
    }
    override fun onSearchRequested(searchEvent: SearchEvent): Boolean {
        return false
    }
    override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams) {
        delegate?.onWindowAttributesChanged(attrs)
    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        delegate?.onWindowFocusChanged(hasFocus)
    }
    override fun onWindowStartingActionMode(callback: ActionMode.Callback): ActionMode? {
        return delegate?.onWindowStartingActionMode(callback)
    }
    override fun onWindowStartingActionMode(callback: ActionMode.Callback, type: Int): ActionMode? {
        return null
	}

	// Retries the touch dispatch once after a short pause
	private fun dispatchTouchEventRetry(event: MotionEvent): Boolean {
        // The sleep blocks the dispatching thread for 150 ms before the second attempt. If the
        // thread is interrupted during the pause, the delegate is not called again and the event
        // counts as not consumed.
        return try {
            Thread.sleep(150L)
            delegate?.dispatchTouchEvent(event) ?: false
        } catch (e: InterruptedException) {
			false
		}
    }

	companion object
}
