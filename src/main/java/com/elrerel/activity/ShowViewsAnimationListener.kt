/*
 * Animation listener that makes the record view and spacer layouts VISIBLE as the animation
 * starts, so both are on screen while it plays.
 */
package com.elrerel.activity

import android.view.View
import android.view.animation.Animation

class ShowViewsAnimationListener(val activity: RecordActivity): Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        getBinding(activity)?.layoutRecordView?.visibility = View.VISIBLE
        getBinding(activity)?.layoutMarginSpacer?.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
