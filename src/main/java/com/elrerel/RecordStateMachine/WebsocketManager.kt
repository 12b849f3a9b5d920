/*
 * Runs one streaming session over a WebSocket: it connects, sends the session settings and waits
 * for the server's first reply, then reports errors and results through two channels. connect must
 * complete before sendInitiator, because sendInitiator sends text on the socket. sendInitiator
 * attaches a one-shot listener and waits for the reply. It then installs the long-lived listener
 * from handleSocketMessages and starts a ping/pong watchdog. Audio goes to the native encoder
 * through sendAudioData, and encoded blocks go out as binary frames through encodedData.
 * finishStream, cancel and closeSocket end the stream. The listener callbacks, the watchdog job
 * and the session ID are shared state touched from GlobalScope coroutines.
 */
package com.elrerel.RecordStateMachine

import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame
import com.elrerel.R
import com.elrerel.app.MyApplication
import com.elrerel.model.error.ErrorSourceView
import com.elrerel.model.error.ErrorType
import com.elrerel.model.error.OraiError
import com.elrerel.model.record.Error
import com.elrerel.model.record.InitiatorResults
import com.elrerel.model.record.RecordFormat
import com.elrerel.model.record.ResultResponseCheck
import com.elrerel.model.record.SessionMetaInfo
import com.elrerel.model.record.WSCommand
import com.elrerel.model.result.Results
import com.elrerel.model.webrtc.Message
import com.elrerel.utils.AnalyticsTracker
import com.elrerel.utils.AppConfig
import com.elrerel.utils.NetworkUtils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import loader.NativeLoader
import app.ui.emitAfterDelay

/**
 * jwt is only used as the handshake header below, and sessInfo is both the first frame sent and
 * the switch between webrtc and non-webrtc reply parsing.
 */
class WebsocketManager(jwt: String, private val sessInfo: SessionMetaInfo) {

    /**
     * If no ping or pong frame arrives within this many milliseconds, the watchdog raises an
     * error.
     */
    private val SOCKET_TIMEOUT = 5000
    /**
     * Applied after the handshake, so pings go out every second. Each pong restarts the 5000 ms
     * window, so roughly five missed round trips pass before the watchdog fires.
     */
    private val PING_INTERVAL = 1000L
    /**
     * Set once the watchdog fires and never cleared, so startPingPongTimeout stops rearming and
     * this instance reports the ping/pong error at most once.
     */
    private var didPingPongTimeout = false

    /**
     * Filled from the initiator reply ID in non-webrtc mode only; in webrtc mode it stays null. It
     * is attached to every analytics error log.
     */
    private var mSessionId: String? = null

    private val gson = Gson()
    /**
     * Serialized once at construction; finishStream and cancel send these exact strings.
     */
    private val FinishStreaming:String = gson.toJson(WSCommand("FinishStreaming"))
    private val CancelStreaming:String = gson.toJson(WSCommand("CancelStreaming"))

    /**
     * Capacity 1, so a second error sent before the consumer reads the first suspends its
     * coroutine. All errors here are OraiError values.
     */
    val errorChannel: Channel<Any> = Channel(1)
    /**
     * Holds the raw JSON of result frames that carried no error. Senders suspend once 10 are
     * unread.
     */
    val resultsChannel: Channel<String> = Channel(10)

    /**
     * Created at construction but not opened until connect(), which lets the header below be added
     * first.
     */
    val ws: WebSocket = WebSocketFactory().setConnectionTimeout(5000).createSocket(AppConfig.instance.getWebsocketUrl())
    private var mPingPongTimeoutJob: Job? = null

    init {
        // Must be set before connect so the handshake request carries the token.
        ws.addHeader("Authentication", jwt)
    }
    /** A frame that is not a JSON object can't be read as any message, so it is dropped. */
    private fun isJsonObject(json: String?) = try {
        JsonParser.parseString(json ?: "").isJsonObject
    } catch (e: JsonSyntaxException) {
        false
    }

    /**
     * Stops the watchdog without touching didPingPongTimeout, so a later ping or pong can arm it
     * again. It does nothing when no job exists or the job already finished.
     */
    private fun cancelPingPongTimeout() {
        mPingPongTimeoutJob?.run {
            if (this.isActive) {
                this.cancel()
            }
        }
    }

    // All the things we can receive from the WS
    private fun handleSocketMessages(): Pair<Channel<Any>, Channel<String>> {

        // Adds a second listener next to whatever is already attached. sendInitiator calls this
        // only after its own listener has received the reply.
        ws.addListener(object : WebSocketAdapter() {
            override fun onDisconnected(
                websocket: WebSocket,
                serverCloseFrame: WebSocketFrame?,
                clientCloseFrame: WebSocketFrame?,
                closedByServer: Boolean
            ) {
                // Stopping the watchdog first keeps a closed socket from also reporting a
                // ping/pong timeout five seconds later.
                cancelPingPongTimeout()
                // A server close always reports an error. A client close reports one only when its
                // frame has payload text.
                if (closedByServer) {
                    GlobalScope.launch {
                        // Close code 4001 picks the ping/pong message; any other code, or a
                        // missing close frame, picks the generic server message.
                        var errMsg =
                            if (serverCloseFrame != null && serverCloseFrame.closeCode == 4001)
                                MyApplication.getInstance().resources.getString(R.string.error_socket_ping_pong)
                            else MyApplication.getInstance().resources.getString(R.string.error_server)
                        AnalyticsTracker.getInstance().logError(
                            AnalyticsTracker.ErrorType2.SocketError,
                            serverCloseFrame?.payloadText,
                            sessionId = mSessionId
                        )
                        errorChannel.send(
                            OraiError(
                                ErrorSourceView.Record,
                                ErrorType.Internet,
                                errMsg,
                                null
                            )
                        )
                    }
                }
                else if (clientCloseFrame != null) {
                    val payload = clientCloseFrame.payloadText
                    // A client close with no payload text is neither logged nor reported.
                    if (payload != null && payload.isNotEmpty()) {

                        GlobalScope.launch {

                            val payloadText = clientCloseFrame.payloadText!!
                            // Finds pattern like "ssl=0x12345678" and removes it
                            val cleanedPayloadText = payloadText.replace(Regex("ssl=0[xX][0-9a-fA-F]+"), "")
                            // Only the cleaned text goes to analytics.
                            AnalyticsTracker.getInstance().logError(
                                AnalyticsTracker.ErrorType2.SocketError,
                                cleanedPayloadText,
                                sessionId = mSessionId
                            )
                            var errMsg: String
                            // Without network the internet error is sent every time, whatever the
                            // watchdog state.
                            if (!NetworkUtils.instance.isNetworkAvailable(MyApplication.getInstance())) {
                                errMsg =
                                    MyApplication.getInstance().resources.getString(R.string.error_internet)
                                errorChannel.send(
                                    OraiError(
                                        ErrorSourceView.Record,
                                        ErrorType.Internet,
                                        errMsg,
                                        null
                                    )
                                )
                            } else {
                                errMsg =
                                    MyApplication.getInstance().resources.getString(R.string.error_server)
                                // With network present, the server error is forwarded only while
                                // the watchdog job is still running. If the watchdog already fired
                                // or was cancelled, nothing reaches errorChannel.
                                if (mPingPongTimeoutJob != null && mPingPongTimeoutJob!!.isActive) {
                                    errorChannel.send(
                                        OraiError(
                                            ErrorSourceView.Record,
                                            ErrorType.Internet,
                                            errMsg,
                                            null
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Both incoming pings and the pongs answering our own pings count as liveness and
            // restart the 5000 ms window.
            override fun onPingFrame(websocket: WebSocket, frame: WebSocketFrame) {
                super.onPingFrame(websocket, frame)
                startPingPongTimeout()
            }

            override fun onPongFrame(websocket: WebSocket, frame: WebSocketFrame) {
                super.onPongFrame(websocket, frame)
                startPingPongTimeout()
            }

            override fun onTextMessage(websocket: WebSocket, json: String?) {
                // Frames that are not JSON objects are ignored before any coroutine starts.
                if (!isJsonObject(json)) return
                GlobalScope.launch {
                    // Every frame is first read as an Error. Its type prefix decides between a
                    // session-wide failure and a normal result.
                    val error = gson.fromJson<Error>(json.toString())
                    // If this matches, the frame ends processing here.
                    if (error.type.startsWith("Error")) {  // Handle a generic Error on the whole session
                        cancelPingPongTimeout()
                        AnalyticsTracker.getInstance().logError(
                            AnalyticsTracker.ErrorType2.SocketError,
                            error.message,
                            sessionId = mSessionId
                        )
                        errorChannel.send(
                            OraiError(
                                ErrorSourceView.Record,
                                ErrorType.Server,
                                error.message,
                                null
                            )
                        )
                    } else {
                        // Handle an async result from the server
                        val resultResponseCheck = gson.fromJson<ResultResponseCheck>(json.toString())
                        // Second check: a non-empty nested result.error is reported as a Results
                        // error, not a Server error.
                        if (resultResponseCheck.result?.error?.isNotEmpty() == true) {
                            cancelPingPongTimeout()
                            AnalyticsTracker.getInstance().logError(
                                AnalyticsTracker.ErrorType2.SocketError,
                                resultResponseCheck.result?.error.toString(),
                                sessionId = mSessionId
                            )
                            errorChannel.send(
                                OraiError(
                                    ErrorSourceView.Record,
                                    ErrorType.Results,
                                    resultResponseCheck.result?.error.toString(),
                                    null
                                )
                            )
                        } else {
                            // Third check: a non-empty top-level errors list. Each error branch
                            // also stops the watchdog.
                            val results = gson.fromJson<Results>(json.toString())
                            if (results.errors?.isNotEmpty() == true) {
                                cancelPingPongTimeout()
                                AnalyticsTracker.getInstance().logError(
                                    AnalyticsTracker.ErrorType2.SocketError,
                                    results.errors.toString(),
                                    sessionId = mSessionId
                                )
                                errorChannel.send(
                                    OraiError(
                                        ErrorSourceView.Record,
                                        ErrorType.Results,
                                        results.errors.toString(),
                                        null
                                    )
                                )
                            } else {
                                // Only frames that pass all three checks arrive here, forwarded as
                                // their original text.
                                resultsChannel.send(json ?: "")
                            }
                        }
                    }
                }
            }
        })
        // Returns the same channel instances as the public fields; sendInitiator ignores the
        // return value.
        return Pair(errorChannel, resultsChannel)
    }

    /**
     * Each call replaces the running watchdog, so the deadline is always 5000 ms after the latest
     * ping or pong frame.
     */
    private fun startPingPongTimeout() {
        if (didPingPongTimeout)
            return
        // Cancelling first leaves no earlier job that could still fire after being overwritten
        // below.
        cancelPingPongTimeout()
        mPingPongTimeoutJob = GlobalScope.launch {
            select<Unit> {
                // The clause fires once the channel from emitAfterDelay yields, which is given
                // SOCKET_TIMEOUT. Cancelling the job abandons the wait.
                emitAfterDelay(coroutineContext, SOCKET_TIMEOUT.toLong()).onReceive {
                    // The flag is set before the suspending send, so frames arriving meanwhile
                    // cannot rearm the watchdog.
                    didPingPongTimeout = true
                    val errMsg = MyApplication.getInstance().resources.getString(R.string.error_socket_ping_pong)
                    AnalyticsTracker.getInstance().logError(
                        AnalyticsTracker.ErrorType2.SocketError,
                        errMsg,
                        sessionId = mSessionId
                    )
                    errorChannel.send(
                        OraiError(
                            ErrorSourceView.Record,
                            ErrorType.Internet,
                            errMsg,
                            null
                        )
                    )
                }
            }
        }
    }

    // public methods
    fun cancel() {
        // On a closed socket this does nothing. Otherwise the server is told to cancel before the
        // disconnect.
        if (ws.isOpen) {
            ws.sendText(CancelStreaming)
            closeSocket()
        }
    }

    fun closeSocket() {
        // A disconnect started here reaches onDisconnected with closedByServer false, so it goes
        // through the client close frame branch.
        ws.disconnect()
    }


    /**
     * ws.connect blocks, so it runs on the IO dispatcher. The ping interval is set only after a
     * successful handshake, and a failed connect surfaces when the Deferred is awaited.
     */
    fun connect():Deferred<Unit> {
        return GlobalScope.async(Dispatchers.IO) {
            ws.connect()
            ws.pingInterval = PING_INTERVAL
        }
    }

    /**
     * Loads the native library and sets the encoder up for 16000 Hz mono. It throws if that setup
     * reports failure, and it must run before sendAudioData.
     */
    fun createOpusEncoder() {
        NativeLoader.load(MyApplication.getInstance(), "opusenc")
        if (!nativeInitEncoder(16000, 1)) {
            throw IllegalArgumentException("Can't init")
        }
    }

    // Handle an opus encoded block of data
    fun encodedData(buffer: ByteArray) {
        // While the socket is closed, blocks are dropped without notice.
        if (ws.isOpen) {
            ws.sendBinary(buffer)
        }
    }

    fun finish() {
        if (ws.isOpen) {
            // The release happens only while the socket is still open.
            nativeReleaseEncoder()
        }
    }


    fun finishStream() {
        if (ws.isOpen) {
            // Signals the end of audio without closing the socket, so result frames can still
            // arrive through handleSocketMessages.
            ws.sendText(FinishStreaming)
        }
    }

    // Send our audio data to the opus codec to be encoded!
    fun sendAudioData(audioArray: ShortArray) {
        if (this.ws.isOpen()) {
            // Passes the full array length as the sample count.
            nativeEncodeShorts(audioArray, audioArray.size);
        }
    }

    suspend fun sendInitiator(): Deferred<Any?> = GlobalScope.async {
        // A rendezvous channel: the listener's send suspends until the receive below takes the
        // reply.
        val initiatorReply = Channel<Any>()

        ws.addListener(object: WebSocketAdapter() {
            // Kept because inside launch, this refers to the coroutine scope, not the adapter that
            // must be removed.
            val initiatorListener = this

            override fun onTextMessage(websocket: WebSocket?, json: String?) {

                // when the initiator returns its object
                if (!isJsonObject(json)) return
                GlobalScope.launch {
                    // The format string decides whether the reply is read as a webrtc Message or
                    // as InitiatorResults.
                    if (sessInfo.Format == RecordFormat.webrtc.toString()) {
                        val webrtcMessage = gson.fromJson<Message>(json ?: "")
                        initiatorReply.send(webrtcMessage)
                    } else {
                        val initiatorResults = gson.fromJson<InitiatorResults>(json ?: "")
                        // In non-webrtc mode, a reply without an ID is not forwarded and the
                        // listener stays attached, so a later frame can complete the wait.
                        if (initiatorResults.ID != null) {
                            mSessionId = initiatorResults.ID
                            initiatorReply.send(initiatorResults)
                        } else {
                            return@launch
                        }
                    }
                    // Removed from inside the callback so only the first forwarded text frame
                    // after sending is treated as the initiator reply.
                    ws.removeListener(initiatorListener)
                }
            }
        })

        // The listener is attached before this send, so a fast reply cannot arrive unobserved.
        val sessionInitiateConfig = gson.toJson(sessInfo)
        ws.sendText(sessionInitiateConfig)
        // Suspends with no timeout until a qualifying reply arrives. In non-webrtc mode, replies
        // without an ID keep it waiting.
        val initiatorResponse = initiatorReply.receive()
        // Installed only after the reply, so the initiator reply is never also parsed as a result
        // or error.
        handleSocketMessages()

        // The first arming of the watchdog, after the session is established. Later arming comes
        // from ping and pong frames.
        startPingPongTimeout() // to check for web socket connection
        return@async initiatorResponse
    }

    fun sendMessageData(message: String) {
        // Like the other send methods, the message is dropped when the socket is closed.
        if (ws.isOpen) {
            ws.sendText(message)
        }
    }

    /**
     * Bound through JNI to the library loaded in createOpusEncoder.
     */
    external fun nativeEncodeShorts(input: ShortArray, size: Int)
    external fun nativeInitEncoder(sampleRate: Int, channels: Int): Boolean
    external fun nativeReleaseEncoder()

}
