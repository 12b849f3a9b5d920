/*
 * Renders WebRTC video and can clip it to the outline of a CircleOutlineProvider. The `circle`
 * layout attribute or `setCircle` switches the clipping on. The provider is created once, returned
 * by `getOutlineProvider` and installed in init, so `setCircle` only toggles `clipToOutline`
 * against it.
 */
package com.elrerel.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import com.elrerel.R
import org.webrtc.SurfaceViewRenderer

class CircleGlView(context: Context, attrs: AttributeSet) : SurfaceViewRenderer(context, attrs) {

    private val outlineProvider: ViewOutlineProvider = CircleOutlineProvider()
    private var circle: Boolean = false

    override fun getOutlineProvider(): ViewOutlineProvider {
        return outlineProvider
    }

    init {
        setOutlineProvider(outlineProvider)

        setCircle(circle)

        val attributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleGlViewAttribute)
        try {
            circle = attributes.getBoolean(R.styleable.CircleGlViewAttribute_circle, false)
        } finally {
            attributes.recycle()
        }
        // Applied a second time because the first call ran with the default false, before the
        // attribute was read.
        setCircle(circle)
    }

    fun setCircle(circle: Boolean) {
        this.circle = circle
        setClipToOutline(circle)
    }

    companion object {

    }
}
