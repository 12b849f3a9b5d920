package record

import com.elrerel.model.record.RTFiller

/** The exercise page (ExerciseRecordFragment), told what the recording screen does. */
interface RecordListener {
    /**
     * Given the recording's session id once recording has started.
     */
    fun recordDidStart(sid: String)
    fun recordDidStop(stopped: Boolean)
    fun sendVolume(volume: Float)
    fun sendFiller(filler: RTFiller?)
    fun setPace(pace: Int)
    fun recordingFailed()
    fun recordAgain()
    fun injectResults(results: String)
}
