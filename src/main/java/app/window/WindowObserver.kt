/*
 * Declares the contract for watching touches on a window: press, move, release and cancel
 * callbacks, plus a handler attached to and detached from a `Window`.
 */
package app.window

import android.view.Window
import gesture.PointerSnapshot

/**
 * A class that listens to touch events on a window
 */
abstract class WindowObserver {
    interface Callbacks {
        fun onPress(snapshot: PointerSnapshot)
        fun onMove(snapshot: PointerSnapshot)
        fun onRelease(snapshot: PointerSnapshot)
        fun onCancel(snapshot: PointerSnapshot)
    }

    abstract fun resolve(callbacks: Callbacks, handler: WindowHandler): Int

    abstract class WindowHandler {
        /**
         * The default `attach` does nothing, while every handler must implement `detach`.
         */
        open fun attach(window: Window) {}

        abstract fun detach(window: Window)
    }
}
