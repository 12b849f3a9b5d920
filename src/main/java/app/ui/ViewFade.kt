package app.ui

import android.view.View

/**
 * Fades to alpha 1 or 0, skipping work when already there; the view turns VISIBLE at fade-in start
 * and GONE after fade-out ends.
 */
fun View.fadeVisibility(visible: Boolean, duration: Long = 200L) {
    if (visible) {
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
