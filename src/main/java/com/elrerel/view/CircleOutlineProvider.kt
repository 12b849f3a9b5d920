package com.elrerel.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips a view to the oval of its bounds (a circle for a square view). */
class CircleOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // The outline clips the view only when clipToOutline is set on it.
        outline.setOval(0, 0, view.width, view.height)
    }
}
