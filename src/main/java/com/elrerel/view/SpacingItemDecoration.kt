package com.elrerel.view

import android.content.Context
import com.elrerel.R

/** Space between the rows of a list, _10sdp, by SpacingItemDecoration2's rule. */
class SpacingItemDecoration(context: Context) :
    SpacingItemDecoration2(context.resources.getDimensionPixelSize(R.dimen._10sdp))
