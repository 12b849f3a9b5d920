package touch

import android.widget.PopupWindow
import app.window.WindowObserver

/**
 * A popup window's counterpart of window.WindowTouchInstaller (app.window.WindowWrapperFactory makes
 * one for each PopupWindow): resolve hands the popup's touches to the callbacks through a
 * MultitouchListener set as its touch interceptor. PopupWindow gives out no interceptor set before,
 * so the listener has no delegate and the popup goes on handling each touch as without one.
 */
class PopupWindowInfo(val popupWindow: PopupWindow) : WindowObserver() {
    // Returns 0, as WindowTouchInstaller does when it wrapped a window; a popup has no Window for the handler
    override fun resolve(callbacks: WindowObserver.Callbacks, handler: WindowObserver.WindowHandler): Int {
        // A PopupWindow keeps one interceptor, so a second resolve replaces this listener.
        popupWindow.setTouchInterceptor(MultitouchListener(null, callbacks))
        return 0
    }
}
