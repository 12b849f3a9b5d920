/*
 * Draws a progress ring: a full background oval, then a foreground arc whose sweep is progress
 * over max, starting at the top. `initAttributes` reads styling from layout attributes and builds
 * both paints. `onMeasure` forces a square and sizes the shared `rectF` that `onDraw` paints into.
 * `animateProgress` drives the progress setter through an `ObjectAnimator`; when the animation
 * ends it can hide a given view.
 */
package com.elrerel.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.Keep
import com.elrerel.R

class CircleProgressBar(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val startAngle = -90
    var progress: Float = 0f
        /**
         * Kept because `ObjectAnimator` finds this setter at runtime by the property name
         * "progress"; each set triggers a redraw.
         */
        @Keep set(mProgress) {
            field = mProgress
            invalidate()
        }
    var max: Int = 100
        set(mMax) {
            field = mMax
            invalidate()
        }
    var min: Int = 0
        set(mMin) {
            field = mMin
            invalidate()
        }
    var strokeWidth: Float = 4f
        set(mStrokeWidth) {
            field = mStrokeWidth
            // Guarded because `initAttributes` assigns `strokeWidth` from attributes before either
            // paint exists; later sets update both paints.
            if (::backgroundPaint.isInitialized) {
                backgroundPaint.strokeWidth = strokeWidth
            }
            if (::foregroundPaint.isInitialized) {
                foregroundPaint.strokeWidth = strokeWidth
            }
            invalidate()
            // Layout is requested so that `onMeasure` recomputes the inset `rectF` for the new
            // stroke width.
            requestLayout()
        }
    private var foregroundColor: Int = Color.DKGRAY
    private var backgroundColor: Int = Color.WHITE
    private var hideWhenDone = false
    /**
     * Created empty in `initAttributes` and sized in `onMeasure`, so `onDraw` uses the bounds from
     * the last measure pass.
     */
    private lateinit var rectF: RectF
    private lateinit var backgroundPaint: Paint
    private lateinit var foregroundPaint: Paint

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet) {
        rectF = RectF()
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0)
        try {
            strokeWidth = attributes.getDimension(R.styleable.CircleProgressBar_cpb_strokeWidth, strokeWidth)
            progress = attributes.getFloat(R.styleable.CircleProgressBar_cpb_progress, progress)
            foregroundColor = attributes.getInt(R.styleable.CircleProgressBar_cpb_foregroundColor, foregroundColor)
            backgroundColor = attributes.getInt(R.styleable.CircleProgressBar_cpb_backgroundColor, backgroundColor)
            hideWhenDone = attributes.getBoolean(R.styleable.CircleProgressBar_cpb_hideWhenDone, false)
            min = attributes.getInt(R.styleable.CircleProgressBar_cpb_min, min)
            max = attributes.getInt(R.styleable.CircleProgressBar_cpb_max, max)
        } finally {
            attributes.recycle()
        }

        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint.color = backgroundColor
        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.strokeWidth = strokeWidth

        foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        foregroundPaint.color = foregroundColor
        foregroundPaint.style = Paint.Style.STROKE
        foregroundPaint.strokeWidth = strokeWidth
    }

    fun animateProgress(progress: Float, duration: Long, viewToHideAfterDone: View?) {
        val animator = ObjectAnimator.ofFloat(this, "progress", progress)
        animator.duration = duration
        animator.interpolator = DecelerateInterpolator()
        animator.start()
        animator.addListener(AnimationEndListener(progress, this, viewToHideAfterDone))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawOval(rectF, backgroundPaint)

        // Sweep in degrees: progress 25 with max 100 gives 90, a quarter ring running clockwise
        // from twelve o'clock, which is -90 in `drawArc` angles.
        val angle = 360 * progress / max
        canvas.drawArc(rectF, startAngle.toFloat(), angle, false, foregroundPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 当设置wrap_content或fill_parent时，进行处理，使其大小相等

        val height = View.getDefaultSize(this.suggestedMinimumHeight,
                heightMeasureSpec)
        // `getDefaultSize` takes the spec size for both `AT_MOST` and `EXACTLY`, so a 300x200 slot
        // is measured as 200x200.
        val width = View.getDefaultSize(this.suggestedMinimumWidth,
                widthMeasureSpec)

        val side = Math.min(width, height)// 获取View最短边的长度

        setMeasuredDimension(side, side)// 强制改View为以最短边为长度的正方形

        // 为了保证边界完全显示，需要将画布结束画的边缩进画笔的宽度
        rectF.set(0f + strokeWidth / 2, 0f + strokeWidth / 2, side - strokeWidth / 2, side - strokeWidth / 2)

    }

    /**
     * Holds the animated-to value, not the final progress or max, together with the bar and an
     * optional view.
     */
    private class AnimationEndListener constructor(private val target: Float, private val bar: CircleProgressBar, private val view: View?) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // The view is hidden only when the target was exactly 100f and the bar has
            // `hideWhenDone`; a null view is ignored.
            if (target == 100f && bar.hideWhenDone) {
                view?.visibility = View.GONE
            }
        }
    }
}
