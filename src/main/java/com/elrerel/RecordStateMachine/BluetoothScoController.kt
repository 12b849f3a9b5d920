/*
 * Turns Bluetooth SCO audio routing on and off through the system AudioManager, using the same
 * checks that AudioRecorder makes inline.
 */
package com.elrerel.RecordStateMachine

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import com.elrerel.utils.GeneralUtils

class BluetoothScoController(private val activity: Activity) {
    private var audioManager: AudioManager =
        activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    fun startSco() {
        // SCO starts only when it is available outside a call and a Bluetooth device is connected;
        // otherwise startSco does nothing.
        if (audioManager.isBluetoothScoAvailableOffCall && GeneralUtils.isBluetoothConnected(activity)) {
            audioManager.mode = AudioManager.MODE_NORMAL
            if (!audioManager.isBluetoothScoOn) {
                audioManager.isBluetoothScoOn = true
            }
            audioManager.startBluetoothSco()
        }
    }

    fun stopSco() {
        if (audioManager.isBluetoothScoOn) {
            audioManager.stopBluetoothSco()
        }
    }
}
