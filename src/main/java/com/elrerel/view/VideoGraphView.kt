package com.elrerel.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.elrerel.model.result.Emotions

/**
 * One emotion's timeline: each segment (startTime to endTime, in milliseconds) is drawn as a bar
 * across the view's height, placed against the whole duration.
 */
class VideoGraphView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var segments: List<Emotions> = emptyList()
    private var durationMs = 0

    fun createGraph(emotions: ArrayList<Emotions>, color: Int, durationMs: Int) {
        segments = ArrayList(emotions)
        this.durationMs = durationMs
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // No duration, nothing drawn, and no division by zero.
        if (durationMs <= 0) return
        // Pixels per millisecond: 1000 px over 20000 ms is 0.05, so 4000 to 6000 ms draws from 200
        // to 300.
        val scale = width.toFloat() / durationMs
        for (segment in segments) {
            // A missing start or end counts as 0, the start of the timeline.
            val start = (segment.startTime ?: 0f) * scale
            val end = (segment.endTime ?: 0f) * scale
            canvas.drawRect(start, 0f, end, height.toFloat(), paint)
        }
    }
}
