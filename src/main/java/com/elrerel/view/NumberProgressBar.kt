package com.elrerel.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A flat horizontal bar: the reached part (0 to progress), then the buffered part (progress to
 * progress + bufferedProgress), then the unreached rest up to max. Values are clamped to 0..max.
 */
class NumberProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Each setter redraws. Values are not clamped when set, only when positioned through
     * positionForProgress.
     */
    var progress: Float = 0f
        set(value) { field = value; invalidate() }
    var max: Float = 100f
        set(value) { field = value; invalidate() }
    var bufferedProgress: Float = 0f
        set(value) { field = value; invalidate() }
    var reachedBarColor: Int = Color.parseColor("#FF3D7F")
        set(value) { field = value; invalidate() }
    var unreachedBarColor: Int = Color.parseColor("#CCCCCC")
        set(value) { field = value; invalidate() }
    var bufferedBarColor: Int = Color.parseColor("#FFB3CB")
        set(value) { field = value; invalidate() }
    /** How the max is written at the bar's end: MAX_TEXT_NONE, MAX_TEXT_VALUE. */
    var maxTextOptions: Int = MAX_TEXT_NONE
        set(value) { field = value; invalidate() }
    var maxProgressTextColor: Int = Color.BLACK
        set(value) { field = value; invalidate() }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The x offset, within this view, where the value falls on the bar. */
    fun positionForProgress(value: Float): Float {
        val barWidth = (width - paddingLeft - paddingRight).toFloat()
        // With a max of zero or less, or a bar not yet laid out, every value sits at the left
        // padding. Only the unreached part then shows.
        if (max <= 0f || barWidth <= 0f) return paddingLeft.toFloat()
        // A 220 px view with 10 px padding on each side has a 200 px bar; 25 of 100 lands at 10 +
        // 50 = 60.
        return paddingLeft + barWidth * (value.coerceIn(0f, max) / max)
    }

    fun positionForProgress(value: Int): Float = positionForProgress(value.toFloat())

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val reachedEnd = positionForProgress(progress)
        // The sum is clamped as a whole, so a buffer that runs past max stops at the bar's end.
        val bufferedEnd = positionForProgress(progress + bufferedProgress)
        val end = (width - paddingRight).toFloat()
        paint.color = reachedBarColor
        // The three rects meet at reachedEnd and bufferedEnd, so they never overlap.
        canvas.drawRect(paddingLeft.toFloat(), top, reachedEnd, bottom, paint)
        paint.color = bufferedBarColor
        canvas.drawRect(reachedEnd, top, bufferedEnd, bottom, paint)
        paint.color = unreachedBarColor
        canvas.drawRect(bufferedEnd, top, end, bottom, paint)
        if (maxTextOptions == MAX_TEXT_VALUE) {
            paint.color = maxProgressTextColor
            // The text is 80% of the bar's height, with its baseline 15% above the bottom,
            // right-aligned at the bar's end.
            paint.textSize = (bottom - top) * 0.8f
            paint.textAlign = Paint.Align.RIGHT
            // max is truncated, so 99.9 shows as 99.
            canvas.drawText(max.toInt().toString(), end, bottom - (bottom - top) * 0.15f, paint)
        }
    }

    companion object {
        const val MAX_TEXT_NONE = 0
        const val MAX_TEXT_VALUE = 1
    }
}
