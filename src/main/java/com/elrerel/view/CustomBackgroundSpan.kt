package com.elrerel.view

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/** Paints the background of the text it covers in one colour (transcript highlights and their legends). */
class CustomBackgroundSpan(private val color: Int) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(textPaint: TextPaint) {
        // Only the background behind the covered glyphs changes; the text colour is kept.
        textPaint.bgColor = color
    }
}
