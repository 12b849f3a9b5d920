/*
 * Draws one centred, rounded bar whose width and colour reflect progress as a percentage of max.
 * `setRangeProgress` computes the percentage, maps it to a width fraction and a colour band, and
 * builds a new paint. `onDraw` then centres a bar that covers that fraction of the view width.
 */
package com.elrerel.view

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.elrerel.R
import com.elrerel.app.MyApplication

class EnergyRangeView(context: Context, attr: AttributeSet?) : SegmentedRangeView(context, attr) {

    private var fillPaint: Paint? = null
    private var progress = 0f
    private var max = 0
    private var scale = 0f

    /**
     * Piecewise linear: 0 to 20 percent maps to fractions 0 to 0.1111, and above that each further
     * 20 points adds 0.2222. So 50 gives 0.4444 and 100 gives 0.9999.
     */
    private fun percentToScale(percent: Float): Float {
        var percent = percent
        return if (percent <= 20) {
            percent * 11.11f / 20 / 100 + 0
        } else {
            percent -= 20f
            percent * 22.22f / 20 / 100 + 0.1111f
        }
    }

    fun setRangeProgress(activity: Activity, progress: Float, max: Int) {
        this.progress = progress
        this.max = max
        val percent = 100 * progress / max

        scale = percentToScale(percent)
        // Bands include their upper bound: exactly 20 percent gets the first colour, while 20.5
        // gets the second.
        val color = when {
            percent <= 20 -> {
                ContextCompat.getColor(activity, R.color.colorRadicalRed)
            }
            percent <= 40 -> {
                ContextCompat.getColor(activity, R.color.colorLightSalmonPink)
            }
            percent <= 60 -> {
                ContextCompat.getColor(activity, R.color.colorUSCGold)
            }
            percent <= 80 -> {
                ContextCompat.getColor(activity, R.color.colorLightGreen)
            }
            else -> {
                ContextCompat.getColor(activity, R.color.colorUFOGreen)
            }
        }
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint?.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r: Float = MyApplication.getInstance().resources.getDimension(R.dimen._2sdp)

        val barWidth = scale * width
        // Centres the bar, so on a 200px view at scale 0.5 it spans from 50 to 150.
        val left = getWidth() / 2 - barWidth / 2
        val path: Path = buildPath(r, true, true, true, true, left, left + barWidth)
        fillPaint?.let {
            canvas.drawPath(path, it)
        }
    }
}
