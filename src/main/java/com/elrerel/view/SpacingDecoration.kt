package com.elrerel.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing around chips laid out in rows: each item gets horizontalSpacing to its right and
 * verticalSpacing below it.
 */
class SpacingDecoration(private val horizontalSpacing: Int, private val verticalSpacing: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The last items get the space too, so each row ends with a trailing horizontal gap and
        // the list with one below.
        outRect.set(0, 0, horizontalSpacing, verticalSpacing)
    }
}
