/*
 * Runs one recording session over a websocket signalling channel and a WebRTC state machine. It
 * reports progress, feedback, results and errors to the hosting Activity through whichever
 * listener interfaces that Activity implements. startRecording opens the socket, sends the
 * initiator and starts the state machine with the ICE servers that come back, then launches
 * coroutines that relay errors, incoming socket messages, outgoing state-machine messages and
 * volume levels. Incoming messages are handled by stage: SDP goes to the state machine, the first
 * message with an ID starts the session, and later ones are real-time feedback or final results.
 * Final results go through resultsChannel to the coroutine started by startResultTimeout, which
 * races them against a delay.
 */
package com.elrerel.RecordStateMachine

import android.app.Activity
import record.RecordEventListener
import record.RecordStateListener
import record.RecordStopListener
import record.LessonStepListener
import record.ResultsHostActivity
import app.api.ErrorPresenter
import app.ui.emitAfterDelay
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.google.gson.GsonBuilder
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
import com.elrerel.model.webrtc.IceServers
import com.elrerel.model.webrtc.Message
import com.elrerel.model.webrtc.Sdp
import com.elrerel.utils.AnalyticsTracker
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.selects.select

/**
 * The state machine can be replaced later through setCallback, and every use of it is a null-safe
 * call, so while it is null those steps do nothing.
 */
class WebsocketRTCVideoManager(
    activityContext: Activity, sessionMetaInfo: SessionMetaInfo, autoStop: Boolean,
    recordState: RecordStateMachine?
) : RecordStateListener {


    /**
     * Relays volume levels and is the only job that stopRecording cancels.
     */
    private var amplitudeListenerJob: Job? = null

    /**
     * Forwards outgoing state-machine messages to the socket and is cancelled together with the
     * incoming reader by cancelMessageListeners.
     */
    private var webRTCMessageListenerJob: Job? = null

    /**
     * Assigned only when startResultTimeout finds a session ID, and cancelled by
     * cancelTimeoutAndClose.
     */
    private var timeoutJob: Job? = null
    private var webSocketMessageListenerJob: Job? = null

    /**
     * Created as a one-slot channel by each startRecording. listenMessages is launched only after
     * that assignment, and startResultTimeout reads the channel only once initiatorResults holds
     * an ID, which only listenMessages sets.
     */
    private lateinit var resultsChannel: Channel<Results>

    private val activity: Activity = activityContext
    private val autoStop: Boolean = autoStop
    private var recordStateMachine: RecordStateMachine? = recordState

    private var errorListenerJob: Job? = null

    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    /**
     * Read once at construction, so this instance's WebsocketManager keeps using that token.
     */
    private val jwtToken: String =
        AppPreferences.getInstance(activityContext).getString(AppKeys.jwtTokenKey)
    private val websocketManager =
        WebsocketManager(jwtToken, sessionMetaInfo)
    /**
     * Null until the first non-SDP message with a non-empty ID arrives, and reset by each
     * startRecording. While it is null, listenMessages treats messages as session setup, and after
     * that as feedback or results.
     */
    private var initiatorResults: InitiatorResults? = null


    /**
     * When true, handleError skips the error dialog but still calls onRecordFailed.
     */
    private var isErrorShown = false

    private var webRTCErrorListenerJob: Job? = null

    private var isReady = false

    /**
     * Stops only the incoming reader and the outgoing relay; the error relays are stopped by
     * cancelErrorListeners and the amplitude job by stopRecording.
     */
    private fun cancelMessageListeners() {
        webSocketMessageListenerJob?.run {
            if (isActive) cancel()
        }
        webRTCMessageListenerJob?.run {
            if (isActive) cancel()
        }
    }

    /**
     * If the state machine or its volume channel is null, the job ends at once; otherwise it runs
     * until the channel closes or the job is cancelled.
     */
    private fun launchAmplitudeUpdates(): Job {
        return GlobalScope.launch {
            recordStateMachine?.getVolumeChannel()?.let { channel ->
                for (update in channel) {
                    if (activity is RecordStopListener) {
                        activity.onAmplitude(update)
                    }

                }
            }
        }

    }

    /**
     * For each error the activity is notified before handleError tears the session down; the loop
     * keeps reading, so a later error repeats both steps.
     */
    private fun listenErrorChannel(): Job {
        return GlobalScope.launch {
            for (error in websocketManager.errorChannel) {
                if (activity is RecordEventListener) {
                    activity.onErrorReceived()
                }
                handleError(error)
            }
        }
    }

    private fun listenWebRTCErrors(): Job {
        return GlobalScope.launch {
            recordStateMachine?.getErrorChannel()?.let { channel ->
                for (error in channel) {
                    if (activity is RecordEventListener) {
                        activity.onErrorReceived()
                    }
                    handleError(error)
                }
            }
        }
    }

    /**
     * A JSON parse failure throws out of this coroutine and ends the loop, so no later messages
     * are routed.
     */
    private fun listenMessages(): Job {
        return GlobalScope.launch {
            for (json in websocketManager.resultsChannel) {
                val message = gson.fromJson<Message>(json)
                // Any casing of AppKeys.sdpKey matches. The payload is turned back into JSON and
                // parsed again to get a typed Sdp.
                if (message.payloadType != null && message.payloadType.equals(
                        AppKeys.sdpKey,
                        ignoreCase = true
                    )
                ) {
                    val payloadJson = gson.toJson(message.payload)
                    val sdp = gson.fromJson<Sdp>(payloadJson)
                    recordStateMachine?.setRemoteOffer(sdp)

                } else {

                    // Before an ID arrives, each non-SDP message is read as InitiatorResults: a
                    // non-empty Errors list ends the session, a non-empty ID starts it, and a
                    // message with neither is dropped while the manager keeps waiting.
                    if (initiatorResults == null) {
                        val results: InitiatorResults =
                            gson.fromJson<InitiatorResults>(
                                json
                            )
                        if (results.Errors != null && results.Errors!!.isNotEmpty()
                        ) {
                            handleError(
                                OraiError(
                                    ErrorSourceView.Record,
                                    ErrorType.Results,
                                    results.Errors,
                                    null
                                )
                            )
                        } else if (results.ID != null && results.ID!!.isNotEmpty()) {
                            initiatorResults = results
                            // The state machine and the activity receive the same ID that
                            // startResultTimeout and the results screen use later.
                            recordStateMachine?.startSession(initiatorResults!!.ID)
                            if (activity is RecordStopListener) {
                                activity.onSessionStarted(initiatorResults!!.ID)
                            }
                        }
                    } else {
                        // The message is parsed once only to read its type, then parsed again as
                        // the matching class; any other type is treated as a candidate final
                        // result.
                        val rtFeedback = gson.fromJson<RTFeedback>(
                            json
                        )
                        if (rtFeedback.type == AppKeys.rtPaceLabel) {
                            val rtPace = gson.fromJson<RTPace>(
                                json
                            )
                            if (activity is RecordEventListener) {
                                // A missing data object or pace value is reported as pace 0.
                                activity.onPaceUpdate(rtPace.data?.pace ?: 0)
                            }
                        } else if (rtFeedback.type == AppKeys.rtFillerLabel) {
                            val rTFiller = gson.fromJson<RTFiller>(
                                json
                            )
                            if (activity is RecordEventListener) {
                                activity.onFillerUpdate(rTFiller)
                            }
                        } else if (rtFeedback.type == AppKeys.displayMessageLabel) {
                            val displayMessage = gson.fromJson<DisplayMessage>(
                                json
                            )
                            if (activity is RecordStopListener) {
                                activity.onDisplayMessage(displayMessage)
                            }
                        } else {
                            val results: Results =
                                gson.fromJson<Results>(
                                    json
                                )
                            // Messages without a results field are ignored. The activity's
                            // prepareResults is awaited before the raw JSON and the typed results
                            // are delivered. The send comes before closeConnection so that the
                            // waiting timeout coroutine can receive it.
                            if (results.results != null) {
                                if (activity is RecordStopListener) {
                                    activity.prepareResults().await()
                                }
                                if (activity is RecordEventListener) {
                                    activity.onRawResults(json)
                                }
                                resultsChannel.send(results)
                                closeConnection()
                            }
                        }


                    }

                }


            }
        }
    }

    /**
     * Each outgoing state-machine message is serialized and sent in channel order; with no state
     * machine or channel, the job ends at once.
     */
    private fun sendMessages(): Job {
        return GlobalScope.launch {
            recordStateMachine?.getMessageChannel()?.let { channel ->
                for (update in channel) {
                    val jsonMessage = gson.toJson(update)
                    websocketManager.sendMessageData(jsonMessage)
                }
            }

        }

    }

    /**
     * Teardown order: message processing stops first, then the timer is cancelled and the socket
     * closed, then closeConnection also releases the state machine. This is a plain function, so
     * it runs to the end even when it cancels the listener coroutine that called it.
     */
    override fun handleError(error: Any) {
        cancelMessageListeners()
        cancelTimeoutAndClose()
        closeConnection()
        // Launched in GlobalScope on the main thread, this is not a child of the caller, so the
        // dialog and onRecordFailed still run after the calling job is cancelled.
        GlobalScope.launch(Dispatchers.Main) {
            if (!isErrorShown) {
                ErrorPresenter(activity, error).showError()
            }
            if (activity is RecordStopListener) {
                activity.onRecordFailed()
            }
        }
    }

    /**
     * Stops both error relays, so errors that arrive afterwards no longer reach handleError.
     */
    override fun cancelErrorListeners() {
        errorListenerJob?.run {
            if (isActive) cancel()
        }
        webRTCErrorListenerJob?.run {
            if (isActive) cancel()
        }
    }

    /**
     * Needs a session ID from listenMessages. Without one, the session fails at once with
     * session_error; with one, a coroutine waits for whichever comes first, a result or the timer.
     */
    override fun startResultTimeout(timeoutInMills: Long) {
        val initiatorResultId = initiatorResults?.ID ?: ""
        if(initiatorResultId.isEmpty()){

            val error=OraiError(ErrorSourceView.Record,ErrorType.AppInternal,activity.resources.getString(R.string.session_error),null)
            handleError(error)
        }else{
            timeoutJob = GlobalScope.launch {
                // Whichever comes first wins: the results or the timeout tick
                select<Unit> {
                    // Results are shown with the session ID, then the timer is cancelled and the
                    // socket closed. Cancelling timeoutJob here cancels this same coroutine, but
                    // only after select has chosen this branch.
                    resultsChannel.onReceive {
                        if (activity is ResultsHostActivity) {
                            activity.showResults(it, initiatorResultId)
                        }
                        cancelTimeoutAndClose()
                    }

                    // Timer branch: the timeout is logged to analytics with the session ID, if
                    // any, before the host is told.
                    emitAfterDelay(coroutineContext, timeoutInMills).onReceive {
                        val title = activity.resources.getString(R.string.error_timeout_title)
                        AnalyticsTracker.getInstance()
                            .logError(
                                AnalyticsTracker.ErrorType2.SocketError,
                                title,
                                null,
                                if (initiatorResults != null) initiatorResults!!.ID else null
                            )
                        // With autoStop, the host gets a placeholder result marked with the timeout key
                        // rather than an error dialog; otherwise it gets a timeout error naming
                        // the step title when one is given.
                        if (autoStop) {
                            val results = Results()
                            results.id = AppKeys.timeoutKey
                            if (activity is ResultsHostActivity) {
                                activity.showResults(
                                    results,
                                    initiatorResultId
                                )
                            }
                            cancelTimeoutAndClose()
                        } else {
                            val fullMessage: String
                            // The timeout error is raised only for LessonStepListener hosts. For
                            // example, a step title "Intro" is formatted into
                            // error_timeout_msg_with_title, while a null or empty title uses
                            // error_timeout_msg.
                            if (activity is LessonStepListener) {
                                val stepTitle = activity.stepTitle()
                                fullMessage =
                                    if (stepTitle != null && stepTitle.isNotEmpty()) {
                                        String.format(
                                            activity.resources.getString(R.string.error_timeout_msg_with_title),
                                            stepTitle
                                        )
                                    } else {
                                        activity.resources.getString(R.string.error_timeout_msg)
                                    }

                                val error = OraiError(
                                    ErrorSourceView.Record,
                                    ErrorType.Timeout,
                                    title, fullMessage
                                )
                                handleError(error)
                            }

                        }
                        // Runs after either branch, so the state machine is also released after
                        // the autoStop path, where cancelTimeoutAndClose only closed the socket.
                        closeConnection()
                    }

                }

            }
        }

    }

    /**
     * Called from the results path, handleError and the timer branch, so it can run more than once
     * in a session.
     */
    override fun closeConnection() {
        recordStateMachine?.release()
        websocketManager.closeSocket()
    }

    override fun getResults(): InitiatorResults? {
        return initiatorResults
    }

    override fun setErrorShown(value: Boolean) {
        isErrorShown = value
    }

    override fun setCallback(recordState: RecordStateMachine?) {
        this.recordStateMachine = recordState
    }

    override fun setReady(ready: Boolean) {
        isReady = ready
    }

    /**
     * Each call clears resultsChannel and initiatorResults so nothing from an earlier session is
     * reused, then awaits the socket connection before sending the initiator.
     */
    override fun startRecording() {
        GlobalScope.launch {
            try {
                resultsChannel = Channel(1)
                initiatorResults = null
                websocketManager.connect().await()
                val message = websocketManager.sendInitiator().await() as? Message
                // If the reply is not a Message or has no payload, none of the listeners are
                // launched.
                if (message?.payload != null) {
                    val payloadJson = gson.toJson(message.payload)
                    val iceServers = gson.fromJson<IceServers>(
                        payloadJson
                    )
                    // The state machine is started with the ICE servers before any relay is
                    // launched, then the error relays start ahead of the message relays.
                    recordStateMachine?.start(iceServers.iceServers)
                    errorListenerJob = listenErrorChannel()
                    webRTCErrorListenerJob = listenWebRTCErrors()
                    webSocketMessageListenerJob = listenMessages()
                    webRTCMessageListenerJob = sendMessages()
                    amplitudeListenerJob = launchAmplitudeUpdates()

                }
            } catch (ex: Exception) {
                // Every branch logs to analytics first. A handshake failure maps to error_server,
                // a connect failure is mapped below, and any other exception keeps its own
                // message; any other WebSocketException leaves error null.
                var error: OraiError? = null
                if (ex is OpeningHandshakeException) {
                    val statusLine = ex.statusLine
                    AnalyticsTracker.getInstance()
                        .logError(
                            AnalyticsTracker.ErrorType2.SocketError,
                            statusLine.toString(), null, if (initiatorResults != null) initiatorResults!!.ID else null
                        )
                    val message = activity.resources.getString(R.string.error_server)
                    error = OraiError(
                        ErrorSourceView.Record,
                        ErrorType.AppInternal,
                        message,
                        null
                    )

                } else if (ex is WebSocketException) {
                    AnalyticsTracker.getInstance()
                        .logError(
                            AnalyticsTracker.ErrorType2.SocketError,
                            ex.error.toString(),
                            null,  if (initiatorResults != null) initiatorResults!!.ID else null
                        )

                    // When the connect fails while offline the message is error_internet, and when
                    // online it is error_server; both cases use ErrorType.Internet.
                    if (ex.error == WebSocketError.SOCKET_CONNECT_ERROR) {
                        var message = ""
                        if (!NetworkUtils.instance.isNetworkAvailable(activity)) {
                            message = activity.resources.getString(R.string.error_internet)
                        } else {
                            message = activity.resources.getString(R.string.error_server)
                        }
                        error = OraiError(ErrorSourceView.Record, ErrorType.Internet, message, null)


                    }


                } else {

                    error = OraiError(ErrorSourceView.Record, ErrorType.Record, ex.message, null)
                    AnalyticsTracker.getInstance()
                        .logError(AnalyticsTracker.ErrorType2.SocketError, ex.message, null, if (initiatorResults != null) initiatorResults!!.ID else null)
                }
                // A null error gets a generic error_server message of type Record, so handleError
                // always receives an OraiError.
                error = if(error==null) {
                    val message = activity.resources.getString(R.string.error_server)
                    OraiError(
                        ErrorSourceView.Record,
                        ErrorType.Record,
                        message,
                        null
                    )
                } else{
                    error
                }
                handleError(error)
            }
        }


    }

    override fun onReset() {


    }

    /**
     * Only the amplitude job is cancelled here, so the message and error listeners keep running
     * and a results message that arrives after finishStream is still handled. A cancelled stop
     * calls websocketManager.cancel, while a normal stop calls finishStream.
     */
    override fun stopRecording(cancelled: Boolean) {
        amplitudeListenerJob?.run {
            if (isActive) cancel()
        }
        recordStateMachine?.release()
        if (activity is RecordStopListener) {
            activity.onRecordStopped()
        }
        if (cancelled) {
            websocketManager.cancel()
        } else {
            websocketManager.finishStream()
        }
    }

    /**
     * Closes the socket but not the WebRTC side; closeConnection also releases recordStateMachine.
     */
    override fun cancelTimeoutAndClose(){
        // Also called from inside timeoutJob by the results and autoStop branches, where it
        // cancels the coroutine it runs in.
        timeoutJob?.run {
            if (isActive) cancel()
        }
        websocketManager.closeSocket()
    }
}
