/*
 * Draws a self-evaluation divider drawable under visible RecyclerView rows, spanning the width
 * inside the list's horizontal padding and painted over the items after they are drawn.
 */
package com.elrerel.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R

class SpacingItemDecoration3( context: Context?) :
    RecyclerView.ItemDecoration() {
    private var divider: Drawable? = null
    init {
        // A null context leaves divider null, which makes onDrawOver draw nothing.
        if (context != null) {
            divider = ContextCompat.getDrawable(context, R.drawable.divider_self_evaluation_drawable)
        }
    }
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount

        if (divider != null) {
            // Skips both the first and last visible child: with 5 children, lines go under
            // children 1, 2 and 3; with 2 or fewer children nothing is drawn.
            for (i in 1 until childCount-1) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + params.bottomMargin
                val bottom = top + (divider?.intrinsicHeight?:0)
                divider?.setBounds(left, top, right, bottom)
                divider?.draw(c)
            }
        }

    }
}
