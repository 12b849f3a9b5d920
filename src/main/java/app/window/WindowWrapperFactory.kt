/*
 * Maps each entry to a wrapper by its runtime type, or to null for any other type, keeping the
 * list's size and order.
 */
package app.window

import android.view.Window
import android.widget.PopupWindow
import touch.PopupWindowInfo
import window.WindowTouchInstaller

object WindowWrapperFactory {
    fun wrap(windows: List<Any?>): List<Any?> =
        windows.map { window ->
            when (window) {
                is Window ->
                    WindowTouchInstaller(window)
                is PopupWindow ->
                    PopupWindowInfo(window)
                else ->
                    null
            }
        }
}
