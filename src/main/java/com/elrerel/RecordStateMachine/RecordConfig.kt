package com.elrerel.RecordStateMachine

public abstract class RecordConfig {
    companion object {
            /**
             * Calculate the timeout for a given renderDuration
             *
             * @param renderDuration The duration of the video in seconds
             * @return The timeout you should wait for a render to complete
             */
            fun timeoutForDuration(renderDuration: Int): Int {
                // Whole minutes, rounded down; 659 seconds is 10 minutes.
                val renderDurationMinutes = renderDuration / 60
                // normal timeout is 30 seconds for a video
                val normalTimeout = 30 * 1000
                // Result is in milliseconds: up to 10 minutes waits 30000; 15 minutes waits 30000
                // plus 5000, 35000.
                return if (renderDurationMinutes <= 10) {
                    normalTimeout
                } else {
                    val minutesDiff = renderDurationMinutes - 10
                    normalTimeout + minutesDiff * 1000
                }
            }
    }

}
