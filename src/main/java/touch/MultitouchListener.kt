/*
 * Adapts TouchTracker's gesture hooks to a WindowObserver.Callbacks and also serves as a
 * View.OnTouchListener. Each touch event is first fed to the tracker through onTouchEvent. It then
 * goes to the optional delegate, whose result is returned, or false if there is no delegate.
 */
package touch

import android.view.MotionEvent
import android.view.View
import pointer.PointerSnapshot
import app.window.TouchTracker
import app.window.WindowObserver

class MultitouchListener(
    val delegate: View.OnTouchListener?,
    val touchCallback: WindowObserver.Callbacks
) : TouchTracker(), View.OnTouchListener {

    override fun onTap(snapshot: PointerSnapshot) = touchCallback.onRelease(snapshot)
    override fun onScroll(snapshot: PointerSnapshot) = touchCallback.onMove(snapshot)
    override fun onPointerDown(snapshot: PointerSnapshot) = touchCallback.onCancel(snapshot)
    override fun onPointerUp(snapshot: PointerSnapshot) = touchCallback.onPress(snapshot)
    override fun onTouch(v: View, event: MotionEvent) : Boolean {
        onTouchEvent(event)
        return delegate?.onTouch(v, event) ?: false
    }

    companion object
}
