/*
 * Runs one recorded session over a websocket. startRecording connects and sends an initiator; if
 * it is accepted, microphone audio is streamed both to the socket and to a local WAV recording,
 * and coroutines start that watch socket errors, incoming messages and amplitude levels. Incoming
 * messages are routed by their type field to pace, filler and display callbacks, and a final
 * Results goes through mResultsChannel to the select in startResultTimeout, which races it against
 * socket errors and a timeout. handleError tears down the listeners and the socket, then reports
 * to the host. Host callbacks run only when mActivity implements the matching listener interface.
 */
package com.elrerel.RecordStateMachine

import android.app.Activity
import android.media.AudioRecord
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.neovisionaries.ws.client.OpeningHandshakeException
import com.neovisionaries.ws.client.WebSocketError
import com.neovisionaries.ws.client.WebSocketException
import com.elrerel.R
import com.elrerel.model.error.ErrorSourceView
import com.elrerel.model.error.ErrorType
import com.elrerel.model.error.OraiError
import com.elrerel.model.record.DisplayMessage
import com.elrerel.model.record.InitiatorResults
import com.elrerel.model.record.RTFeedback
import com.elrerel.model.record.RTFiller
import com.elrerel.model.record.RTPace
import com.elrerel.model.record.SessionMetaInfo
import com.elrerel.model.result.Results
import com.elrerel.utils.AnalyticsTracker
import com.elrerel.utils.AnalyticsTracker.ErrorType2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.NetworkUtils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import app.ui.emitAfterDelay
import app.api.ErrorPresenter
import record.LessonStepListener
import record.RecordEventListener
import record.RecordStateListener
import record.RecordStopListener
import record.ResultsHostActivity

class WebsocketRecordManager(private val mActivity: Activity, sessionMetaInfo: SessionMetaInfo, private val autoStop: Boolean) :
    RecordStateListener {

    private var isReady = false
    /**
     * Set from outside through setErrorShown; handleError reads it to decide whether a dialog is
     * shown for a new error.
     */
    private var isErrorShown = false
    /**
     * The three jobs are assigned only once startRecording gets past the recorder check, so each
     * cancel path checks isInitialized first. If the initiator is rejected, for example, they are
     * never set.
     */
    private lateinit var mErrorListener: Job
    private lateinit var mMessageListener: Job
    private lateinit var mAmplitudeListener: Job

    private lateinit var mResultsChannel: Channel<Results>

    /**
     * Stays null until audio streaming has begun. getResults returns it, and startResultTimeout
     * needs its ID.
     */
    private var initiatorResults: InitiatorResults? = null
    private val gson = Gson()

    /**
     * Read once at construction and handed to the WebsocketManager built on the next line.
     */
    private val token: String = AppPreferences.getInstance(mActivity).getString(AppKeys.jwtTokenKey)
    private val websocketManager: WebsocketManager = WebsocketManager(token, sessionMetaInfo)

    /**
     * Left unset if the AudioRecorder constructor throws. startRecording then hits
     * UninitializedPropertyAccessException, which its generic catch branch turns into a Record
     * error. stopRecording guards with isInitialized.
     */
    private lateinit var audioRecorder: AudioRecorder
    /**
     * Null until startResultTimeout launches its select; cancelTimeoutAndClose cancels it while it
     * is active.
     */
    private var timeoutJob: Job? = null


    override fun setCallback(recordState: RecordStateMachine?) {

    }

    override fun setReady(ready: Boolean) {
        this.isReady = ready
    }

    override fun setErrorShown(value: Boolean) {
        this.isErrorShown = value
    }

    /**
     * A failed recorder setup does not throw out of the constructor. It is logged and passed to
     * handleError, which shows the dialog and calls onRecordFailed.
     */
    init {
        try {
            audioRecorder = AudioRecorder(mActivity)
        } catch (e: Exception) {
            AnalyticsTracker.getInstance().logError(ErrorType2.SocketError, e.message)
            handleError(e)
        }
    }

    override fun startRecording() {
        // Runs on a background coroutine, so failures from connect or sendInitiator land in the
        // catch below rather than reaching the caller.
        GlobalScope.launch {
            try {
                // This must be recreated before startResultTimeout or listenMessages uses it. Capacity 1
                // lets listenMessages hand over a single Results without waiting for the timeout
                // select to be receiving.
                mResultsChannel = Channel(1)
                websocketManager.connect().await()

                val initiatorResults = websocketManager.sendInitiator().await()
                // The session goes ahead only when the reply is an InitiatorResults whose Errors
                // is null or empty. Any other reply ends in the else branch at the bottom.
                if (initiatorResults is InitiatorResults && initiatorResults.Errors.isNullOrEmpty()) {


                    // If the recorder never reached STATE_INITIALIZED, nothing is streamed, a log
                    // entry is written and handleError ends the session. No listener is started.
                    if (audioRecorder.audioRecord?.state == AudioRecord.STATE_INITIALIZED) {

                        // The encoder is created before the first audio buffer can reach
                        // sendAudioData.
                        websocketManager.createOpusEncoder()

                        val audioChannel = audioRecorder.startRecording()

                        if (mActivity is RecordStopListener) {
                            mActivity.onSessionStarted(initiatorResults.ID)
                        }

                        // streamAudio launches its own coroutine and returns at once, so the
                        // listeners below start while audio is already flowing.
                        streamAudio(audioChannel, initiatorResults.ID)

                        // initiatorResults is published only after streaming has begun, so
                        // startResultTimeout reports a session error if it is called before that
                        // point.
                        mErrorListener = observeErrors()
                        this@WebsocketRecordManager.initiatorResults = initiatorResults
                        mMessageListener = listenMessages()
                        mAmplitudeListener = startAmplitudeListener()
                    } else {
                        AnalyticsTracker.getInstance().logError(ErrorType2.SocketError, "audioRecorderStateNotInitialized")
                        handleError(OraiError(ErrorSourceView.Record, ErrorType.Record,
                                mActivity.resources.getString(R.string.error_server), null))
                    }
                } else {
                    // The initiator's Errors becomes the error message; a reply of any other type
                    // gives a null message.
                    handleError(OraiError(ErrorSourceView.Record, ErrorType.Results,
                            if (initiatorResults is InitiatorResults) initiatorResults.Errors else null, null))
                }
            } catch (e: Exception) {
                // Exceptions are mapped as follows. A handshake failure gives AppInternal with the
                // server text. A connect failure gives Internet, with the internet text when no
                // network is available and the server text otherwise. Any other WebSocketException
                // gives null, which is filled in below. Everything else gives Record with the
                // exception message.
                var errorToLog: OraiError?
                when (e) {
                    is OpeningHandshakeException -> {
                        val requestLog = e.statusLine
                        AnalyticsTracker.getInstance().logError(ErrorType2.SocketError, requestLog.toString(), null, initiatorResults?.ID)
                        errorToLog = OraiError(ErrorSourceView.Record, ErrorType.AppInternal,
                                mActivity.resources.getString(R.string.error_server), null)
                    }
                    is WebSocketException -> {
                        AnalyticsTracker.getInstance().logError(ErrorType2.SocketError, e.error.toString(), null, initiatorResults?.ID)
                        if (e.error == WebSocketError.SOCKET_CONNECT_ERROR) {
                            val errorMessage = when {
                                !NetworkUtils.instance.isNetworkAvailable(mActivity) -> {
                                    mActivity.resources.getString(R.string.error_internet)
                                }
                                else -> {
                                    mActivity.resources.getString(R.string.error_server)
                                }
                            }
                            errorToLog = OraiError(ErrorSourceView.Record, ErrorType.Internet, errorMessage, null)
                        } else {
                            errorToLog = null
                        }
                    }
                    else -> {
                        AnalyticsTracker.getInstance().logError(ErrorType2.SocketError, e.message, null, initiatorResults?.ID)
                        errorToLog = OraiError(ErrorSourceView.Record, ErrorType.Record, e.message, null)
                    }
                }
                // Fallback for WebSocketExceptions other than SOCKET_CONNECT_ERROR.
                if (errorToLog == null) {
                    errorToLog = OraiError(ErrorSourceView.Record, ErrorType.Record,
                            mActivity.resources.getString(R.string.error_server), null)
                }
                handleError(errorToLog)
            }
        }
    }

    override fun onReset() {
    }

    private fun cancelMessageListener() {
        if (::mMessageListener.isInitialized && mMessageListener.isActive) mMessageListener.cancel()
    }

    /**
     * Parsed only to read the type field. Malformed JSON returns null, so the message drops to the
     * else branch of listenMessages, where parsing as Results also fails and the message is
     * skipped.
     */
    private fun getRtFeedback(message: String): RTFeedback? {
        return try {
            val type = object : TypeToken<RTFeedback>() {}.type
            Gson().fromJson(message, type)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    private fun listenMessages(): Job {
        return GlobalScope.launch {
            // The loop runs until the websocket's results channel is closed; each message is
            // handled in order.
            for (message in websocketManager.resultsChannel) {
                val baseRTFeedback = getRtFeedback(message)
                when {
                    baseRTFeedback?.type == AppKeys.rtPaceLabel -> {
                        val rtPace: RTPace = gson.fromJson(message)
                        if (mActivity is RecordEventListener) {
                            // A missing pace value is reported as 0.
                            mActivity.onPaceUpdate(rtPace.data?.pace ?: 0)
                        }
                    }
                    baseRTFeedback?.type == AppKeys.rtFillerLabel -> {
                        val rtFiller: RTFiller = gson.fromJson(message)
                        if (mActivity is RecordEventListener) {
                            mActivity.onFillerUpdate(rtFiller)
                        }
                    }
                    baseRTFeedback?.type == AppKeys.displayMessageLabel -> {
                        val displayMessage: DisplayMessage = gson.fromJson(message)
                        if (mActivity is RecordStopListener) {
                            mActivity.onDisplayMessage(displayMessage)
                        }
                    }
                    else -> {
                        // A message that is none of the three feedback types is tried as Results.
                        // Only a non-null results field counts as the final answer.
                        val results: Results? = try {
                            Gson().fromJson<Results>(message)
                        } catch (e: JsonSyntaxException) {
                            null
                        }
                        if (results?.results != null) {
                            if (mActivity is RecordStopListener) {
                                // The host's preparation is awaited before the raw JSON and the
                                // Results are handed on.
                                mActivity.prepareResults().await()
                            }
                            if (mActivity is RecordEventListener) {
                                mActivity.onRawResults(message)
                            }
                            // With capacity 1 this returns without waiting for the timeout select
                            // to receive. A second Results sent before the first is taken would
                            // suspend here.
                            mResultsChannel.send(results)
                            closeConnection()
                        }
                    }
                }
            }
        }
    }

    private fun streamAudio(audioChannel: Channel<ShortArray>, resultsId: String) {
        GlobalScope.launch {
            try {
                // The local recording is keyed by the initiator ID and kept under the app's files
                // directory.
                val recordingSession = RecordingSession(resultsId, mActivity.filesDir.absolutePath)
                recordingSession.writeWavFile()
                // Each buffer goes to the socket first, then as little-endian bytes to the
                // recording channel. The recording channel is closed only after audioChannel is
                // closed and drained.
                for (buffer in audioChannel) {
                    websocketManager.sendAudioData(buffer)
                    recordingSession.channel.send(recordingSession.toLittleEndianBytes(buffer))
                }
                recordingSession.channel.close()

            } catch (e: Exception) {
                AnalyticsTracker.getInstance().logError(ErrorType2.SocketError, e.message)
                handleError(e)
            }
        }
    }

    private fun observeErrors(): Deferred<Unit> {
        return GlobalScope.async {
            // A select with one clause takes just the first error and then completes. Errors after
            // that stay in errorChannel for the select in startResultTimeout.
            select<Unit> {
                websocketManager.errorChannel.onReceive { error ->
                    if (mActivity is RecordEventListener) {
                        mActivity.onErrorReceived()
                    }
                    handleError(error)
                }
            }
        }
    }

    /**
     * Teardown runs on the calling thread before the UI work. The dialog and onRecordFailed are posted
     * to the main dispatcher because callers may be on background coroutines.
     */
    override fun handleError(error: Any) {
        // Teardown happens before any UI work, so the socket is closed and the listeners stopped
        // even if posting to the main thread is delayed.
        cancelMessageListener()
        cancelTimeoutAndClose()
        closeConnection()
        GlobalScope.launch(Dispatchers.Main) {
            // While an error is already shown, errors still stop the session but show no dialog.
            if (!isErrorShown) {
                ErrorPresenter(mActivity, error).showError()
            }
            // onRecordFailed is called whether or not a dialog was shown.
            if (mActivity is RecordStopListener) {
                mActivity.onRecordFailed()
            }
        }
    }

    override fun cancelErrorListeners() {
        // Only the error observer is cancelled here; message and amplitude listeners are stopped
        // elsewhere.
        if (::mErrorListener.isInitialized && mErrorListener.isActive) mErrorListener.cancel()
    }

    override fun closeConnection() {
        websocketManager.closeSocket()
    }

    override fun getResults(): InitiatorResults? {
        return initiatorResults
    }

    /**
     * Amplitude updates stop before the recorder stops, and stopping is awaited before the socket
     * is finished. When shouldCancel is true, cancel runs before finish, which runs in every case.
     */
    override fun stopRecording(shouldCancel: Boolean) {
        GlobalScope.launch {
            if (mActivity is RecordStopListener) {
                mActivity.onRecordStopped()
            }
            if (::mAmplitudeListener.isInitialized && mAmplitudeListener.isActive) mAmplitudeListener.cancel()
            if (::audioRecorder.isInitialized) audioRecorder.stopRecording().await()
            if (shouldCancel) {
                websocketManager.cancel()
            }
            websocketManager.finish()
        }
    }

    override fun startResultTimeout(timeout: Long) {
        // Calling this before startRecording has published initiatorResults gives an empty ID and
        // ends the session with session_error.
        val resultsId = initiatorResults?.ID ?: ""
        if (resultsId.isEmpty()) {
            handleError(OraiError(ErrorSourceView.Record, ErrorType.AppInternal,
                    mActivity.resources.getString(R.string.session_error), null))
        } else {
            timeoutJob = GlobalScope.launch {
                // Whichever comes first wins: a socket error, the results, or the timeout
                select<Unit> {
                    // A socket error wins the race: the host is told, then handleError tears
                    // everything down.
                    websocketManager.errorChannel.onReceive {
                        if (mActivity is RecordEventListener) {
                            mActivity.onErrorReceived()
                        }
                        handleError(it)
                    }
                    // Results from listenMessages win the race: the host shows them under the
                    // initiator ID, then the timeout job is cancelled and the socket closed.
                    mResultsChannel.onReceive {
                        if (mActivity is ResultsHostActivity) {
                            mActivity.showResults(it, resultsId)
                        }
                        cancelTimeoutAndClose()
                    }
                    // The clause built from timeout fires if neither an error nor results arrived
                    // first.
                    emitAfterDelay(coroutineContext, timeout).onReceive {
                        val timeoutMessage = mActivity.resources.getString(R.string.error_timeout_title)
                        AnalyticsTracker.getInstance().logError(ErrorType2.SocketError, timeoutMessage, null, initiatorResults?.ID)
                        // With autoStop, the host receives a placeholder Results whose id is
                        // timeoutKey instead of an error; the results-wait fragment reports it.
                        if (autoStop) {
                            val results = Results()
                            results.id = AppKeys.timeoutKey
                            if (mActivity is ResultsHostActivity) {
                                mActivity.showResults(results, resultsId)
                            }
                            cancelTimeoutAndClose()
                        } else if (mActivity is LessonStepListener) {
                            val sequenceTitle = mActivity.stepTitle()
                            // With a step title the message is error_timeout_msg_with_title
                            // formatted with that title; a null or empty title falls back to
                            // error_timeout_msg.
                            val message = if (!sequenceTitle.isNullOrEmpty()) {
                                mActivity.resources.getString(R.string.error_timeout_msg_with_title).format(sequenceTitle)
                            } else {
                                mActivity.resources.getString(R.string.error_timeout_msg)
                            }
                            handleError(OraiError(ErrorSourceView.Record, ErrorType.Timeout, timeoutMessage, message))
                        }
                        // Runs on every timeout path, including the one that only logs.
                        closeConnection()
                    }
                }
            }
        }
    }

    private fun startAmplitudeListener(): Job {
        return GlobalScope.launch {
            // Each level from the recorder is forwarded as it arrives; the loop ends when
            // levelChannel closes or the job is cancelled by stopRecording.
            for (level in audioRecorder.levelChannel) {
                if (mActivity is RecordStopListener) {
                    mActivity.onAmplitude(level)
                }
            }
        }
    }

    override fun cancelTimeoutAndClose() {
        // The socket is closed even when no timeout job exists or it has already finished.
        if (timeoutJob?.isActive == true) timeoutJob?.cancel()
        websocketManager.closeSocket()
    }
}
