package window

import android.view.Window
import app.window.WindowObserver
import java.lang.ref.WeakReference

class WindowTouchInstaller(val window : Window) : WindowObserver() {
    // Returns 0 when the window callback got wrapped, 1 when it was wrapped already
    override fun resolve(touchCallback: WindowObserver.Callbacks, attachmentCallback: WindowObserver.WindowHandler): Int {
		// Reads the current callback so the wrapper can pass events on to it.
		val localCallback = window.callback
		// The type check keeps repeated calls from wrapping the window more than once. The window
		// is held weakly, so the wrapper does not keep it alive.
		return if (localCallback !is TouchWindowCallback) {
			window.callback = TouchWindowCallback(
					localCallback,
					touchCallback,
					attachmentCallback,
					WeakReference(window),
			)
			0
		} else {
			1
		}
	}
}
