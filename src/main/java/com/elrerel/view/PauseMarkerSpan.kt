package com.elrerel.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws a pause marker in place of the placeholder character it covers: a rounded bar,
 * textSize / 3 wide and textSize high, starting topMargin below the top of its line.
 */
class PauseMarkerSpan(
    private val color: Int,
    private val textSize: Float,
    private val cornerRadius: Float,
    private val topMargin: Int
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // The placeholder takes textSize pixels of width whatever it covers. fm is left alone, so
        // the line keeps the font's height.
        return textSize.toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // A copy, so the colour change doesn't reach the paint the text shares.
        val markerPaint = Paint(paint)
        markerPaint.color = color
        // The bar fills the middle third of the width: textSize 30 gives a bar from x + 10 to x +
        // 20.
        val left = x + textSize / 3
        // Capped so the bar never reaches below the line's bottom.
        val markerTop = (top + topMargin).toFloat().coerceAtMost(bottom - textSize)
        canvas.drawRoundRect(RectF(left, markerTop, left + textSize / 3, markerTop + textSize), cornerRadius, cornerRadius, markerPaint)
    }
}
