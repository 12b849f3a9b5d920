/*
 * Divides progress by 100 to get an alpha, so 40 becomes 0.4. It sends that alpha as the volume
 * and applies it to the wave view.
 */
package com.elrerel.activity

internal class WaveProgressUpdater(private val progress: Int, private val activity: RecordActivity) {
    fun run() {
        val alpha = progress.toFloat() / 100

        getRecordListener(activity)?.sendVolume(alpha)

        getBinding(activity)?.waveLoadingView?.setWaveColorAlpha(alpha)
        getBinding(activity)?.waveLoadingView?.progressValue = progress
    }
}
