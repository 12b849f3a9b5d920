package callback

import com.elrerel.RecordStateMachine.RecordStateMachine

/**
 * The recording screen, told by RecordStateMachine which way the device is held and when it is released,
 * and asked by the camera dialogs to request the camera permission.
 */
interface RecordCallback {
    fun onOrientationChange(orientation: RecordStateMachine.Orientation)
    /**
     * Null when RecordStateMachine is released; the screen then drops its reference.
     */
    fun setRecordStateMachine(recordStateMachine: RecordStateMachine?)
    fun requestCameraPermission()
}
