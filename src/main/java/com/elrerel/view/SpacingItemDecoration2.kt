package com.elrerel.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts space between the items of a linear list, along its orientation (below each item of a
 * vertical list, right of each item of a horizontal one), none after the last.
 */
open class SpacingItemDecoration2(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Removed items and the list's last item get no space. state.itemCount is the adapter's
        // count for this layout.
        if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) return
        // A layout manager that isn't a LinearLayoutManager counts as vertical.
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.right = space else outRect.bottom = space
    }
}
