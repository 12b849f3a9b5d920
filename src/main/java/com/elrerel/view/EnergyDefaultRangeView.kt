/*
 * Paints a horizontal bar split into equal-width segments, one per color passed to `setData`, with
 * the outer ends rounded. Nothing is drawn until `setData` creates the paint. Each segment's
 * outline comes from the inherited `buildPath`.
 */
package com.elrerel.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import com.elrerel.R
import com.elrerel.app.MyApplication

class EnergyDefaultRangeView(context: Context, attr: AttributeSet?) : SegmentedRangeView(context, attr) {


    private var fillPaint: Paint? = null
    private var colors: ArrayList<Int> = ArrayList()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With four colors on a 200px view, each segment is 50px wide; an empty list draws nothing
        // because the loop does not run.
        val segmentWidth = width / colors.size.toFloat()
        for (i in 0 until colors.size) {

            val segmentLeft = segmentWidth * i
            val segmentRight = segmentLeft + segmentWidth
            val path: Path = if (segmentLeft == 0f) { // draw round left edge
                // The corner radius is read from the application's resources on every draw.
                val r: Float = MyApplication.getInstance().resources.getDimension(R.dimen._12sdp)
                buildPath(r, true, false, true, false, segmentLeft, segmentRight)
            } else if (segmentRight == width.toFloat()) { // draw round right edge
                val r: Float = MyApplication.getInstance().resources.getDimension(R.dimen._12sdp)
                buildPath(r, false, true, false, true, segmentLeft, segmentRight)
            } else {
                buildPath(0f, false, false, false, false, segmentLeft, segmentRight)
            }
            fillPaint?.color = colors[i]
            fillPaint?.let {
                canvas.drawPath(path, it)
            }
        }
    }

    /**
     * Keeps a reference to the caller's list, so later changes to that list appear on the next
     * redraw.
     */
    fun setData(colors:ArrayList<Int>){
        this.colors = colors
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        invalidate()
    }
}
