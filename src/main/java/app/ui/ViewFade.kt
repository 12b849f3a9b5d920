package app.ui

import android.view.View

/**
 * Fades to alpha 1 or 0, skipping work when already there; the view turns VISIBLE at fade-in start
 * and GONE after fade-out ends.
 */
fun View.fadeVisibility(visible: Boolean, duration: Long = 200L) {
    if (visible) {
        // A view that is not shown at alpha 1 (the XML default for a GONE view) starts from 0:
        // the check below used to skip it, so it was never shown.
        if (visibility != View.VISIBLE && alpha == 1f) alpha = 0f
        if (alpha != 1f) animate().alpha(1f).withStartAction { makeVisible() }.setDuration(duration)
    } else {
        if (alpha != 0f) animate().alpha(0f).withEndAction { makeGone() }.setDuration(duration)
    }
}

private fun View.makeVisible() {
    visibility = View.VISIBLE
}

private fun View.makeGone() {
    visibility = View.GONE
}
