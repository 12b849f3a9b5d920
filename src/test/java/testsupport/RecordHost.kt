/*
 * Implements the recording managers' listener and callback interfaces, keeping only the calls that
 * tests check: session start, results, raw results, pace updates, errors, failure and stop. Those
 * values sit in @Volatile fields or a CopyOnWriteArrayList. That way a value written on whichever
 * thread calls back is seen by a test thread polling it. The remaining overrides do nothing.
 */
package testsupport

import android.app.Activity
import callback.RecordCallback
import com.elrerel.RecordStateMachine.RecordStateMachine
import com.elrerel.model.error.OraiError
import com.elrerel.model.record.DisplayMessage
import com.elrerel.model.record.RTFiller
import com.elrerel.model.result.Results
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import record.LessonStepListener
import record.RecordEventListener
import record.RecordListener
import record.RecordStopListener
import record.ResultsHostActivity
import record.ResultsListener
import java.util.concurrent.CopyOnWriteArrayList

/** Plays RecordActivity's part for the recording managers: keeps what they tell it. */
class RecordHost : Activity(), RecordStopListener, RecordEventListener, ResultsHostActivity, LessonStepListener, RecordCallback {
    @Volatile var sessionId: String? = null
    /**
     * Results and their session id are set together as one pair, so a reader sees both or neither.
     */
    @Volatile var results: Pair<Results, String>? = null
    @Volatile var rawResults: String? = null
    /**
     * These flags only go from false to true; nothing here resets them.
     */
    @Volatile var errorReceived = false
    @Volatile var failed = false
    @Volatile var stopped = false
    /**
     * Keeps every pace update in arrival order, repeats included, and can be read while updates
     * are still being added.
     */
    val paces = CopyOnWriteArrayList<Int>()

    override fun onSessionStarted(sessionId: String) { this.sessionId = sessionId }
    /**
     * Returns an already completed Deferred, so a caller awaiting it goes on at once.
     */
    override fun prepareResults(): Deferred<Unit> = CompletableDeferred(Unit)
    override fun onRawResults(json: String) { rawResults = json }
    override fun showResults(results: Results, sessionId: String) { this.results = results to sessionId }
    override fun onPaceUpdate(pace: Int) { paces.add(pace) }
    override fun onErrorReceived() { errorReceived = true }
    override fun onRecordFailed() { failed = true }
    override fun onRecordStopped() { stopped = true }

    /**
     * The calls from here down are accepted and ignored, and stepTitle answers null.
     */
    override fun onAmplitude(amplitude: Int) {}
    override fun onDisplayMessage(message: DisplayMessage) {}
    override fun onRecordStop() {}
    override fun onError(error: OraiError) {}
    override fun stopRecording() {}
    override fun onFillerUpdate(filler: RTFiller) {}
    override fun setRecordListener(listener: RecordListener?) {}
    override fun onReadyToRecord() {}
    override fun onWebviewResults(handled: Boolean) {}
    override fun onErrorHandledByWebview(handled: Boolean) {}
    override fun showReminders() {}
    override fun startVideoTrack() {}
    override fun showProgressTrack(results: String?) {}
    override fun showResults() {}
    override fun stopRecordingAndGetResults() {}
    override fun hideRecordView() {}
    override fun setResultsListener(listener: ResultsListener?) {}
    override fun stepTitle(): String? = null
    override fun onOrientationChange(orientation: RecordStateMachine.Orientation) {}
    override fun setRecordStateMachine(recordStateMachine: RecordStateMachine?) {}
    override fun requestCameraPermission() {}
}
