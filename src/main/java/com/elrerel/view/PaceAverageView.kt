/*
 * Draws a flat bar of equal-width, square-cornered segments, one per color given to `setData`.
 * Until `setData` runs there is no paint, so nothing is drawn.
 */
package com.elrerel.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet

class PaceAverageView(context: Context, attr: AttributeSet?) : SegmentedRangeView(context, attr) {

    private var fillPaint: Paint? = null
    private var colors: ArrayList<Int> = ArrayList()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val segmentWidth = width / colors.size.toFloat()
        for (i in 0 until colors.size) {

            val segmentLeft = segmentWidth * i
            val segmentRight = segmentLeft + segmentWidth
            // Radius 0 and no rounded corners, so the segments butt together; with three colors on
            // 300px, each spans 100px.
            val path: Path = buildPath(0f, false, false, false, false, segmentLeft, segmentRight)
            fillPaint?.color = colors[i]
            fillPaint?.let {
                canvas.drawPath(path, it)
            }
        }
    }

    fun setData(colors:ArrayList<Int>){
        this.colors = colors
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        invalidate()
    }
}
