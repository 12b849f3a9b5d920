/*
 * Updates the record screen after a face-detection change. When a face is found and recording is
 * not running, it enables the record button and swaps the status views. If the motion layout is
 * also at its start state, it schedules resetRecordState on the activity's handler after 1500 ms.
 * When the face is lost, it clears that handler's pending work. It then shows or hides the
 * face-not-found and video messages by recording state, orientation and motion layout state, and
 * disables the record button outside recording.
 */
package com.elrerel.activity

import android.view.View
import app.ui.fadeVisibility
import com.elrerel.RecordStateMachine.RecordStateMachine.Orientation
import com.elrerel.activity.RecordActivity.RecordState

/**
 * A true faceDetected means a face is in view; false means it has been lost.
 */
internal class RecordStateUpdater(private val faceDetected: Boolean, private val activity: RecordActivity) {

    fun run() {
        if (faceDetected) {
            getBinding(activity)?.layoutFaceNotFoundMessage?.fadeVisibility(false, 0)

            if (getState(activity) != RecordState.Recording) {
                getBinding(activity)?.btnRecord?.isEnabled = true
                getBinding(activity)?.tvVideoMsg?.visibility = View.INVISIBLE
                getBinding(activity)?.tvFaceDetected?.visibility = View.VISIBLE
                getBinding(activity)?.ivFaceDetection?.visibility = View.GONE

                if (getBinding(activity)?.motionLayout?.currentState == getBinding(activity)?.motionLayout?.startState) {
                    getHandler(activity)?.postDelayed({
                        finishReset(activity)
                    }, 1500)
                }
            }
        } else {
            // This also cancels a finishReset still queued from an earlier detection, so that
            // reset cannot run after the face is lost.
            getHandler(activity)?.removeCallbacksAndMessages(null)
            if (getState(activity) == RecordState.Recording) {
                if (getOrientation(activity) == Orientation.Portrait) {
                    getBinding(activity)?.layoutFaceNotFoundMessage?.fadeVisibility(true, 0)
                } else {
                    getBinding(activity)?.layoutFaceNotFoundMessage?.fadeVisibility(false, 0)
                }
            } else {
                if (getOrientation(activity) == Orientation.Portrait) {
                    // In portrait the face-not-found message appears only when the motion layout
                    // is at its end state; otherwise the video message is shown instead.
                    if (getBinding(activity)?.motionLayout?.currentState == getBinding(activity)?.motionLayout?.endState) {
                        getBinding(activity)?.layoutFaceNotFoundMessage?.fadeVisibility(true, 0)
                    } else {
                        getBinding(activity)?.tvVideoMsg?.visibility = View.VISIBLE
                    }
                } else {
                    getBinding(activity)?.tvVideoMsg?.visibility = View.INVISIBLE
                    getBinding(activity)?.layoutFaceNotFoundMessage?.fadeVisibility(false, 0)
                }
                getBinding(activity)?.btnRecord?.isEnabled = false
                getBinding(activity)?.tvFaceDetected?.visibility = View.GONE
                getBinding(activity)?.ivFaceDetection?.visibility = View.VISIBLE
            }
        }
    }

    private fun finishReset(activity: RecordActivity) {
        activity.resetRecordState()
    }
}
