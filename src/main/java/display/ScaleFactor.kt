package display

import android.content.res.Resources

/**
 * The display's size that touch distances are measured against: its shorter side in pixels, the
 * unit MotionEvent coordinates come in, so app.window.TouchTracker's 3 % and 7 % of it are
 * distances on this screen whatever its density or orientation.
 */
object ScaleFactor {
    /**
     * Read on each call, so a resize or rotation is seen; e.g. 1080×2400 gives 1080.
     */
    fun value(): Float = Resources.getSystem().displayMetrics.let { minOf(it.widthPixels, it.heightPixels).toFloat() }
}
