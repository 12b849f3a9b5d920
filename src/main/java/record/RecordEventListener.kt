package record

import com.elrerel.model.record.RTFiller

/**
 * The recording screen, told the socket's live events (by the managers) and the exercise page's
 * requests (by ExerciseRecordFragment, which registers itself as the screen's RecordListener).
 */
interface RecordEventListener {
    fun onErrorReceived()
    fun onPaceUpdate(pace: Int)
    fun onFillerUpdate(filler: RTFiller)
    /**
     * json is the socket's raw results text, passed on as received.
     */
    fun onRawResults(json: String)

    fun setRecordListener(listener: RecordListener?)
    fun onReadyToRecord()
    /**
     * handled tells whether the web view took care of the results itself.
     */
    fun onWebviewResults(handled: Boolean)
    /**
     * Same for an error: handled tells whether the web view dealt with it.
     */
    fun onErrorHandledByWebview(handled: Boolean)
    fun showReminders()
    fun startVideoTrack()
    fun showProgressTrack(results: String?)
    fun showResults()
    fun stopRecordingAndGetResults()
    fun hideRecordView()

    /** The community lesson's web page has loaded (WebContentFragment); the recording screen has none. */
    fun onPageLoaded() {}
}
