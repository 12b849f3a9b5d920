package com.elrerel.activity

import app.ui.fadeVisibility
import com.elrerel.RecordStateMachine.OrientationState.Orientation
import com.elrerel.model.record.DisplayMessage
import com.elrerel.utils.AppKeys

private class DisplayMessageUpdater(
    private val message: DisplayMessage,
    private val activity: RecordActivity
) {
    fun run() {
        // Only error, success and orientation-error messages are shown; any other type, or a null
        // data, is ignored.
        if (message.data?.type == AppKeys.errorStatus
            || message.data?.type == AppKeys.successStatus
            || message.data?.type == AppKeys.errorOrientationKey) {
            // In landscape only orientation messages are shown
            if (getOrientation(activity) == Orientation.Landscape && message.data?.type != null && message.data?.type != AppKeys.errorOrientationKey) {
                return
            }

            // A null or empty text leaves the current message untouched rather than showing an
            // empty banner.
            if (message.data?.message.isNullOrEmpty()) {
                return
            }

            getBinding(activity)?.tvDisplayMessage?.text = message.data?.message
            setDisplayMessageBackground(activity, message.data?.type, message.data?.bgColor)
            setDisplayMessageTextColor(activity, message.data?.type, message.data?.textColor)
            getBinding(activity)?.layoutDisplayMessage?.fadeVisibility(true)

            // The success animation plays only after the banner text and colours are set and it
            // has started fading in.
            if (message.data?.type == AppKeys.successStatus) {
                showSuccessAnimation(activity)
            }
        }
    }
}
