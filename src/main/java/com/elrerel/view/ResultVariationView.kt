package com.elrerel.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * One row of variation marks: each index gets a mark of width width/total at index/total of the
 * width. total is the length of the whole sequence (samples, or seconds at one sample a second).
 */
class ResultVariationView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var indices: List<Int> = emptyList()
    private var total = 0f

    fun setVariations(indices: ArrayList<Int>, color: Int, total: Number) {
        // A copy, so later changes to the caller's list don't show until this is called again.
        this.indices = ArrayList(indices)
        this.total = total.toFloat()
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A total of 0 draws nothing rather than dividing by zero.
        if (total <= 0f) return
        // Width 300 over total 60 gives step 5, so index 10 fills 50 to 55.
        val step = width / total
        for (index in indices) {
            canvas.drawRect(index * step, 0f, (index + 1) * step, height.toFloat(), paint)
        }
    }
}
