package record

import com.elrerel.model.error.OraiError
import com.elrerel.model.record.DisplayMessage
import kotlinx.coroutines.Deferred

/**
 * The recording screen, told how a recording goes: by the socket managers (start, level, banner,
 * results coming, failure, stop), by the results-wait fragment (done, or an error) and by the
 * exercise page (stop).
 */
interface RecordStopListener {
    /**
     * The recording's current level, as the socket manager reports it.
     */
    fun onAmplitude(amplitude: Int)
    /**
     * sessionId names the session that the socket opened for this recording.
     */
    fun onSessionStarted(sessionId: String)
    fun onDisplayMessage(message: DisplayMessage)

    /** Shows the wait for results; the manager passes the results on once this completes. */
    fun prepareResults(): Deferred<Unit>
    fun onRecordFailed()
    fun onRecordStopped()
    fun onRecordStop()
    fun onError(error: OraiError)
    fun stopRecording()
}
