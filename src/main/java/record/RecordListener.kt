package record

import com.elrerel.model.record.RTFiller

/** The exercise page (ExerciseRecordFragment), told what the recording screen does. */
interface RecordListener {
    fun recordDidStart2(sid: String)
    fun recordDidStop2(stopped: Boolean)
    fun sendVolume2(volume: Float)
    fun sendFiller2(filler: RTFiller?)
    fun setPace2(pace: Int)
    fun recordingFailed2()
    fun recordAgain2()
    fun injectResults2(results: String)
}
