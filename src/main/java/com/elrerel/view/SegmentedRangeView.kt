package com.elrerel.view

import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Base of the range bars (EnergyRangeView, EnergyDefaultRangeView, PaceAverageView): builds the
 * path of one segment from left to right over the full height, each corner rounded or square.
 */
open class SegmentedRangeView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    protected fun buildPath(
        radius: Float,
        roundTopLeft: Boolean,
        roundTopRight: Boolean,
        roundBottomLeft: Boolean,
        roundBottomRight: Boolean,
        left: Float,
        right: Float
    ): Path {
        fun corner(round: Boolean) = if (round) radius else 0f
        // addRoundRect takes an x/y radius pair per corner: top-left, top-right, bottom-right,
        // bottom-left. Equal pairs give circular corners.
        val radii = floatArrayOf(
            corner(roundTopLeft), corner(roundTopLeft),
            corner(roundTopRight), corner(roundTopRight),
            corner(roundBottomRight), corner(roundBottomRight),
            corner(roundBottomLeft), corner(roundBottomLeft)
        )
        val path = Path()
        // Uses the current height, so before layout the path is zero-high.
        path.addRoundRect(RectF(left, 0f, right, height.toFloat()), radii, Path.Direction.CW)
        return path
    }
}
