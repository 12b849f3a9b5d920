package window

import android.view.MotionEvent
import android.view.Window
import app.window.WindowObserver
import gesture.PointerSnapshot
import java.lang.ref.WeakReference

/**
 * The window callback WindowTouchInstaller puts in place: everything goes on to the window's own
 * callback (WindowCallbackWrapper), the tracker sees every touch first and its gestures go to the
 * observer's callbacks as touch.MultitouchListener hands a popup's on, and the handler hears when
 * the window is attached and detached.
 */
class TouchWindowCallback(
    delegate: Window.Callback?,
    private val callbacks: WindowObserver.Callbacks,
    private val handler: WindowObserver.WindowHandler,
    private val window: WeakReference<Window>
) : WindowCallbackWrapper(delegate) {

    /**
     * Each tracker event goes to one observer callback. Keep this mapping in step with
     * MultitouchListener's, so windows and popups report alike.
     */
    override fun onTap(snapshot: PointerSnapshot) = callbacks.onRelease(snapshot)
    override fun onScroll(snapshot: PointerSnapshot) = callbacks.onMove(snapshot)
    override fun onPointerDown(snapshot: PointerSnapshot) = callbacks.onCancel(snapshot)
    override fun onPointerUp(snapshot: PointerSnapshot) = callbacks.onPress(snapshot)

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The tracker sees each event before the window does, and its result is ignored, so it
        // never consumes a touch.
        onTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onAttachedToWindow() {
        // super runs first, so the wrapped callback hears of attachment before the handler does.
        super.onAttachedToWindow()
        // The window is held weakly; once it is collected, attach and detach are skipped.
        window.get()?.let { handler.attach(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        window.get()?.let { handler.detach(it) }
    }
}
