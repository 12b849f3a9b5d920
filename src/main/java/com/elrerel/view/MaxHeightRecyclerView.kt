/*
 * A `RecyclerView` whose height is capped at the `_60sdp` dimension. The parent's height spec is
 * replaced by `AT_MOST` that size, so content shorter than the cap wraps.
 */
package com.elrerel.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R

class MaxHeightRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(resources
            .getDimensionPixelOffset(R.dimen._60sdp), MeasureSpec.AT_MOST))
    }
}
