package touch

import android.view.MotionEvent
import android.view.View
import pointer.PointerSnapshot
import app.window.TouchTracker
import app.window.WindowObserver

/**
 * Forwards each event to the tracker first, then to the optional delegate. Only the delegate's
 * answer decides whether the event counts as consumed, and it counts as not consumed when there is
 * no delegate.
 */
class MultitouchListener(
    val delegate: View.OnTouchListener?,
    val touchCallback: WindowObserver.Callbacks
) : TouchTracker(), View.OnTouchListener {

    override fun onTap(multitouch: PointerSnapshot) = touchCallback.onRelease(multitouch)
    override fun onScroll(multitouch: PointerSnapshot) = touchCallback.onMove(multitouch)
    override fun onPointerDown(multitouch: PointerSnapshot) = touchCallback.onCancel(multitouch)
    override fun onPointerUp(multitouch: PointerSnapshot) = touchCallback.onPress(multitouch)
    /**
     * The tracker sees every event even when the delegate consumes it.
     */
    override fun onTouch(v: View, event: MotionEvent) : Boolean {
        onTouchEvent(event)
        return delegate?.onTouch(v, event) ?: false
    }

    companion object
}
