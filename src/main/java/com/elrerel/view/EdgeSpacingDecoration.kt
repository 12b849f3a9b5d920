package com.elrerel.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The same space on every side of a vertical list's items, so that the gap between two items is one space. */
class EdgeSpacingDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Only the first item gets top space, and every item gets bottom space, so each gap is one
        // space, not two.
        outRect.set(space, if (position == 0) space else 0, space, space)
    }
}
