/*
 * Fills the view from the bottom with one full sine period whose mean line sits progressValue
 * percent up, rebuilt into the same path on every draw.
 */
package com.elrerel.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.PI
import kotlin.math.sin

/**
 * The recording's sound level: a wave filling the view from the bottom up to progressValue percent,
 * in the wave colour at the alpha set by setWaveColorAlpha.
 */
class WaveLoadingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var progressValue: Int = 0
        set(value) { field = value.coerceIn(0, 100); invalidate() }
    var waveColor: Int = Color.parseColor("#FF3D7F")
        set(value) { field = value; invalidate() }
    private var waveAlpha = 1f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    fun setWaveColorAlpha(alpha: Float) {
        waveAlpha = alpha.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Progress 0 puts the level at the bottom, 100 at the top; height 200 at 25 gives level
        // 150.
        val level = height * (1f - progressValue / 100f)
        val amplitude = height * 0.05f
        path.reset()
        path.moveTo(0f, height.toFloat())
        // Points every 4 px, swinging 5% of the height; coerceAtLeast keeps a zero-width view from
        // dividing by zero.
        for (x in 0..width step 4) {
            path.lineTo(x.toFloat(), level + amplitude * sin(2 * PI * x / width.coerceAtLeast(1)).toFloat())
        }
        path.lineTo(width.toFloat(), height.toFloat())
        path.close()
        paint.color = Color.argb((waveAlpha * 255).toInt(), Color.red(waveColor), Color.green(waveColor), Color.blue(waveColor))
        canvas.drawPath(path, paint)
    }
}
