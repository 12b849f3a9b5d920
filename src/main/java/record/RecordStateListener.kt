package record

import com.elrerel.RecordStateMachine.RecordStateMachine
import com.elrerel.model.record.InitiatorResults

/**
 * A recording's connection to the socket, as the recording screen drives it: WebsocketRecordManager
 * (audio, encoded on the device) or WebsocketRTCVideoManager (WebRTC, with RecordStateMachine).
 */
interface RecordStateListener {
    fun startRecording()
    fun stopRecording(cancelled: Boolean)
    /**
     * The timeout is in milliseconds; cancelTimeoutAndClose cancels it and closes the connection.
     */
    fun startResultTimeout(timeoutInMills: Long)
    /**
     * Nullable: there may be no results to return.
     */
    fun getResults(): InitiatorResults?
    fun handleError(error: Any)
    fun cancelErrorListeners()
    fun cancelTimeoutAndClose()
    fun closeConnection()
    fun setErrorShown(value: Boolean)
    fun setReady(ready: Boolean)
    /**
     * Nullable, as only the WebRTC path uses RecordStateMachine.
     */
    fun setCallback(recordState: RecordStateMachine?)
    fun onReset()
}
