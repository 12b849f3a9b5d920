/*
 * Animates a ProgressBar's progress property between two values with ease-in-out timing, over 200
 * ms unless a duration is given.
 */
package app.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ProgressBar

fun ProgressBar.animateProgress(
    duration: Long = 200L, fromProgress: Int, toProgress: Int,
    listener: Animator.AnimatorListener? = null
) {
    // The optional listener is added before start so it sees the start event.
    ObjectAnimator.ofInt(this@animateProgress, "progress", fromProgress, toProgress)?.apply {
        setDuration(duration)
        interpolator = AccelerateDecelerateInterpolator()
        listener?.let { addListener(it) }
        start()
    }
}
