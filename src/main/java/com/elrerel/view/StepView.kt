/*
 * Splits the padded width into stepCount equal slots, each with a circle on a grey line, the
 * selected one in accent colour. A released touch is mapped to a slot by stepAt and reported;
 * selectedStep only changes through selectStep.
 */
package com.elrerel.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A scale of stepCount steps (0-based), drawn as circles on a line; a tap reports the nearest step
 * to the listener, and selectStep marks one as chosen.
 */
class StepView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface OnStepClickListener {
        fun onStepClick(step: Int)
    }

    var stepCount = 5
        set(value) { field = value; invalidate() }
    /**
     * -1 means no step is selected, so no circle gets the accent colour.
     */
    var selectedStep = -1
        private set
    private var listener: OnStepClickListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density

    fun setOnStepClickListener(listener: OnStepClickListener?) {
        this.listener = listener
    }

    fun selectStep(step: Int) {
        selectedStep = step
        invalidate()
    }

    /** The step whose circle is nearest to x. */
    fun stepAt(x: Float): Int {
        val slot = (width - paddingLeft - paddingRight).toFloat() / stepCount
        if (slot <= 0f) return 0
        // The slot is the one x falls in: width 300, no padding and 5 steps give 60 per slot, so x
        // = 130 is step 2; touches past either edge clamp to 0 or stepCount - 1.
        return ((x - paddingLeft) / slot).toInt().coerceIn(0, stepCount - 1)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is 32dp plus vertical padding unless the parent's spec decides otherwise; width
        // takes the default.
        val height = resolveSize((32 * density).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            listener?.onStepClick(stepAt(event.x))
            performClick()
        }
        // Every touch event is consumed, so the ACTION_UP that reports the step reaches this view.
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val slot = (width - paddingLeft - paddingRight).toFloat() / stepCount
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val radius = minOf(slot, (height - paddingTop - paddingBottom).toFloat()) / 3
        paint.color = Color.LTGRAY
        paint.strokeWidth = 2 * density
        canvas.drawLine(paddingLeft + slot / 2, centerY, width - paddingRight - slot / 2, centerY, paint)
        for (step in 0 until stepCount) {
            paint.color = if (step == selectedStep) Color.parseColor("#FF3D7F") else Color.LTGRAY
            canvas.drawCircle(paddingLeft + slot * (step + 0.5f), centerY, radius, paint)
        }
    }
}
