/*
 * Animation listener that sets the spacer and record view layouts to GONE only when the animation
 * ends, so both stay on screen while it plays.
 */
package com.elrerel.activity

import android.view.View
import android.view.animation.Animation

class HideViewsAnimationListener(val activity: RecordActivity): Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        getBinding(activity)?.layoutMarginSpacer?.visibility = View.GONE
        getBinding(activity)?.layoutRecordView?.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
