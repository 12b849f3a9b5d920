/*
 * Draws the divider drawable across the list's padded width below each attached child but the
 * bottom one, over the items.
 */
package com.elrerel.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R

/**
 * Draws a divider under every recording except the last; nothing is drawn while the drawable
 * is null.
 */
class RecordingItemDecoration(context: Context?) :
    RecyclerView.ItemDecoration() {
    private var divider: Drawable? = null
    init {
        if (context != null) {
            divider = ContextCompat.getDrawable(context, R.drawable.divider_reminder_frequency)
        }
    }
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount

        if (divider != null) {
            // The range stops at childCount - 1, so the bottom child on screen gets no divider;
            // with zero or one child nothing is drawn.
            for (i in 0 until childCount - 1) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // Each divider starts at the child's bottom plus its bottom margin and is the
                // drawable's intrinsic height tall.
                val top = child.bottom + params.bottomMargin
                val bottom = top + (divider?.intrinsicHeight?:0)
                divider?.setBounds(left, top, right, bottom)
                divider?.draw(c)
            }
        }

    }
}
