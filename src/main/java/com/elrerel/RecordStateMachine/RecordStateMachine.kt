/*
 * Runs the local side of a WebRTC session that sends the front camera and microphone to a remote
 * peer, which makes the offer while this side answers. initialize() builds the factory, tracks and
 * capturer and starts the preview. start() opens Bluetooth SCO, creates the peer connection and
 * adds the tracks, and setRemoteOffer() then runs the SdpObserver chain of set offer, create
 * answer, set answer and send answer. Outgoing signaling, errors and volume levels reach the
 * caller only through three channels. Calls must follow that order, because every step reaches the
 * factory and connection through nullable fields and is skipped while they are null.
 */
package com.elrerel.RecordStateMachine

import android.app.Activity
import android.media.MediaRecorder
import android.view.OrientationEventListener
import app.face.RendererListener
import app.face.VideoRendererHelper
import com.elrerel.R
import com.elrerel.model.error.ErrorSourceView
import com.elrerel.model.error.ErrorType
import com.elrerel.model.error.OraiError
import com.elrerel.model.webrtc.IceCandidates
import com.elrerel.model.webrtc.IceServer
import com.elrerel.model.webrtc.Message
import com.elrerel.model.webrtc.Sdp
import com.elrerel.utils.AnalyticsTracker
import com.elrerel.utils.AppKeys
import com.elrerel.utils.NetworkUtils
import callback.RecordCallback
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.sqrt
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.webrtc.AudioTrack
import org.webrtc.Camera1Enumerator
import org.webrtc.DataChannel
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoCapturer
import org.webrtc.VideoTrack
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule

class RecordStateMachine(
    private val activity: Activity,
    private val videoView: SurfaceViewRenderer
): SdpObserver {
    enum class Orientation {
        Landscape,
        Portrait
    }

    /**
     * One EGL context is shared by the codec factories, the preview view and the capture texture
     * helper, so release() frees it only after all of those.
     */
    private val eglBase = EglBase.create()
    private val videoTrackId = "video0"
    private var videoTrack: VideoTrack? = null
    private val audioTrackId = "audio0"
    private var audioTrack: AudioTrack? = null
    /**
     * Collects raw sample bytes across callbacks until at least 4800 bytes are present, then is
     * reset to null so the next batch starts empty.
     */
    private var audioBuffer: ByteArrayOutputStream? = null
    private var bluetoothScoController: BluetoothScoController? = null
    private var peerConnectionFactory: PeerConnectionFactory? = null
    private var videoCapturer: VideoCapturer? = null
    private var peerConnection: PeerConnection? = null
    private var listener: RecordCallback? = null
    private val sampleChannel = Channel<ByteArray>(10)
    /**
     * The error, message and volume channels each hold one item, so a second send suspends its
     * coroutine until the consumer takes the first.
     */
    private val errorChannel = Channel<OraiError>(1)
    private val messageChannel = Channel<Message>(1)
    private val volumeChannel = Channel<Int>(1)
    private var sessionId: String? = null
    /**
     * Both description steps share this one SdpObserver, so this records which step is in flight
     * and the callbacks branch on it.
     */
    private var sdpType: SessionDescription.Type? = null
    private var localDescription: SessionDescription? = null
    /**
     * Created only when the activity is a RecordCallback; otherwise it stays null and every sink,
     * target and release call on it is skipped.
     */
    private var videoRenderer: VideoRendererHelper? = null
    private var released = false

    private fun createAudioTrack() {
        val audioSource = peerConnectionFactory?.createAudioSource(MediaConstraints())
        audioTrack = peerConnectionFactory?.createAudioTrack(audioTrackId, audioSource)
    }

    private fun createVideoCapturer() {
        videoCapturer = WebRtcUtils.findFrontCamera(Camera1Enumerator())
    }

    /**
     * The track feeds videoRenderer, which is pointed at videoView, so frames reach the view
     * through that helper. The view must be initialized with the shared EGL context before frames
     * arrive, and capture at 640x480 and 30 fps starts here, before any peer connection exists.
     */
    private fun startVideo() {
        val videoSource = peerConnectionFactory?.createVideoSource(true)
        videoTrack = peerConnectionFactory?.createVideoTrack(videoTrackId, videoSource)
        val eglBaseContext = eglBase.eglBaseContext
        videoView.setMirror(true)
        videoView.init(eglBaseContext, null)
        videoTrack?.setEnabled(true)

        videoTrack?.addSink(videoRenderer)

        videoRenderer?.setTarget(videoView)
        videoRenderer?.setListener(RendererListener(activity))

        val helper = SurfaceTextureHelper.create("WebRTC-SurfaceTextureHelper", eglBaseContext)
        videoCapturer?.initialize(helper, activity, videoSource?.capturerObserver)
        videoCapturer?.startCapture(640, 480, 30)
    }

    /**
     * Runs only after createPeerConnection in start(), and needs the audio and video tracks that
     * initialize() built.
     */
    private fun addTracks() {
        peerConnection?.addTrack(audioTrack)
        peerConnection?.addTrack(videoTrack)
    }

    /**
     * sdpType is switched to ANSWER before the request, so onCreateSuccess accepts the result.
     * Both receive flags are false because this side only sends media.
     */
    private fun createAnswer() {
        val sdpMediaConstraints = MediaConstraints()
        sdpMediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "false"))
        sdpMediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "false"))
        sdpType = SessionDescription.Type.ANSWER
        peerConnection?.createAnswer(this, sdpMediaConstraints)
    }

    private fun initPeerConnectionFactory() {
        //initialization
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(activity)
                .createInitializationOptions()
        )

        val eglBaseContext = eglBase.eglBaseContext

        // The two flags enable the Intel VP8 encoder and disable H.264 high profile.
        val videoEncoderFactory = DefaultVideoEncoderFactory(eglBaseContext, true, false)
        val videoDecoderFactory = DefaultVideoDecoderFactory(eglBaseContext)

        val audioDeviceModule = createAudioDeviceModule()

        //creation
        peerConnectionFactory = PeerConnectionFactory.builder()
            .setVideoEncoderFactory(videoEncoderFactory)
            .setVideoDecoderFactory(videoDecoderFactory)

            .setAudioDeviceModule(audioDeviceModule)
            .createPeerConnectionFactory()

        // The module is released right after the factory is built, because the factory keeps its
        // own reference to it.
        audioDeviceModule.release()
    }

    /**
     * Each of the three record-error callbacks logs to analytics with the current sessionId, which
     * is still null before startSession, and then calls reportError with its own string. That call
     * tears the whole session down.
     */
    private fun createAudioDeviceModule(): AudioDeviceModule {
        val audioRecordErrorCallback = object: JavaAudioDeviceModule.AudioRecordErrorCallback {
            override fun onWebRtcAudioRecordError(errorMessage: String) {
                AnalyticsTracker.getInstance().logError(
                    AnalyticsTracker.ErrorType2.WebRTCError,
                    errorMessage,
                    null,
                    sessionId
                )

                val message = activity.resources.getString(R.string.error_record)
                reportError(message)
            }

            override fun onWebRtcAudioRecordInitError(errorMessage: String) {
                AnalyticsTracker.getInstance().logError(
                    AnalyticsTracker.ErrorType2.WebRTCError,
                    errorMessage,
                    null,
                    sessionId
                )

                val message = activity.resources.getString(R.string.error_record_init)
                reportError(message)
            }

            override fun onWebRtcAudioRecordStartError(errorCode: JavaAudioDeviceModule.AudioRecordStartErrorCode, errorMessage: String) {
                AnalyticsTracker.getInstance().logError(
                    AnalyticsTracker.ErrorType2.WebRTCError,
                    errorMessage,
                    null,
                    sessionId
                )

                val message = activity.resources.getString(R.string.error_record_start)
                reportError(message)
            }
        }

        val samplesReadyCallback = JavaAudioDeviceModule.SamplesReadyCallback { audioSamples -> onAudioSamples(audioSamples) }

        val builder = JavaAudioDeviceModule.builder(activity)
            .setAudioSource(MediaRecorder.AudioSource.DEFAULT)
            .setSamplesReadyCallback(samplesReadyCallback)
            .setAudioRecordErrorCallback(audioRecordErrorCallback)

        return builder.createAudioDeviceModule()
    }

    private fun onAudioSamples(data: JavaAudioDeviceModule.AudioSamples) {
        // The samples callback runs on the audio thread and must not suspend. sampleChannel holds
        // 10 buffers, and further samples are dropped until processAudioLevels drains them.
        sampleChannel.trySend(data.data)
    }

    /**
     * A pool of 5 gathers candidates before they are needed, and continual gathering keeps
     * producing them after network changes, so onIceCandidate may fire many times.
     */
    private fun createPeerConnection(iceServers: ArrayList<IceServer>) {
        val peerIceServers = WebRtcUtils.toPeerIceServers(iceServers)
        val configuration = PeerConnection.RTCConfiguration(peerIceServers)
        configuration.iceCandidatePoolSize = 5
        configuration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
        configuration.audioJitterBufferFastAccelerate = true
        peerConnection = peerConnectionFactory?.createPeerConnection(configuration, object : PeerConnection.Observer {
            override fun onSignalingChange(state: PeerConnection.SignalingState?) {

            }

            override fun onStandardizedIceConnectionChange(state: PeerConnection.IceConnectionState?) {

            }

            // A FAILED ICE state is the only connection change that triggers any action.
            override fun onIceConnectionChange(state: PeerConnection.IceConnectionState?) {
                if (state == PeerConnection.IceConnectionState.FAILED) {
                    handleIceFailure()
                }
            }

            override fun onIceConnectionReceivingChange(receiving: Boolean) {

            }

            override fun onIceGatheringChange(state: PeerConnection.IceGatheringState?) {

            }

            // Each candidate is wrapped with its SDP line and m-line index and queued as a
            // signaling message for the remote side.
            override fun onIceCandidate(iceCandidate: IceCandidate?) {
                iceCandidate?.let {
                    val message = IceCandidates()
                    message.setCandidate(it.sdp)
                    message.setSdpMLineIndex(it.sdpMLineIndex)
                    sendMessage(AppKeys.iceCandidateKey, message)
                }
            }

            override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {
            }

            override fun onAddStream(stream: MediaStream?) {

            }

            override fun onRemoveStream(stream: MediaStream?) {

            }

            override fun onDataChannel(channel: DataChannel?) {
            }

            override fun onRenegotiationNeeded() {

            }

            override fun onAddTrack(rtpReceiver: RtpReceiver?, streams: Array<out MediaStream>?) {

            }
        })

        peerConnection?.setAudioRecording(true)
    }

    /**
     * Release runs before the error is sent, so capture and the connection are already stopped
     * when the consumer sees the error. The released flag makes repeated errors harmless to
     * release().
     */
    private fun reportError(message: String) {
        GlobalScope.launch {
            this@RecordStateMachine.release()
            errorChannel.send(
                OraiError(
                    ErrorSourceView.Record,
                    ErrorType.Record,
                    message,
                    null
                )
            )
        }
    }

    /**
     * Picks the internet string when no network is available and the server string otherwise.
     */
    private fun reportConnectionError() {
        val message = if (!NetworkUtils.instance.isNetworkAvailable(activity)) {
            activity.resources.getString(R.string.error_internet)
        } else {
            activity.resources.getString(R.string.error_server)
        }
        reportError(message)
    }

    private fun reportSetupError() {
        val message = activity.resources.getString(R.string.error_record_setup_failed)
        reportError(message)
    }

    private fun handleIceFailure() {
        AnalyticsTracker.getInstance().logError(
            AnalyticsTracker.ErrorType2.WebRTCError,
            "ice connection state failed",
            null,
            sessionId
        )

        reportConnectionError()
    }

    /**
     * 4800 bytes are 2400 little-endian 16-bit samples, and a batch may exceed that when the last
     * buffer overshoots. For example, if every sample is 16384, the root mean square is 16384 and
     * 16384*100/32767 is about 50, so 50 is sent. The loop ends when release() closes
     * sampleChannel. While a volume send is suspended, sampleChannel is not drained and new
     * samples are dropped.
     */
    private fun processAudioLevels() {
        GlobalScope.launch {
            for (buffer in sampleChannel) {
                if (audioBuffer == null) audioBuffer = ByteArrayOutputStream()

                audioBuffer?.write(buffer)
                val bufferArr = audioBuffer?.toByteArray() ?: byteArrayOf()
                if (bufferArr.size < 4800) continue
                audioBuffer = null

                // root mean square of the collected 16-bit samples, sent as the volume level in
                // percent of full scale
                val samples = ByteBuffer.wrap(bufferArr).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                var rms = 0.0
                for (i in 0 until samples.limit()) {
                    rms += samples[i] * samples[i]
                }

                rms = sqrt(rms / samples.limit()) * 100 / Short.MAX_VALUE
                if (!volumeChannel.isClosedForSend) {
                    if (rms > 0)
                        volumeChannel.send(rms.toInt())
                    else volumeChannel.send(0)
                }
            }
        }
    }

    /**
     * Sending inside a launched coroutine keeps WebRTC callback threads from suspending on the
     * capacity-1 messageChannel.
     */
    private fun sendMessage(payloadType: String, payload: Any?) {
        GlobalScope.launch {
            val message = Message()
            message.channel = AppKeys.webrtcKey
            message.payloadType = payloadType
            message.payload = payload

            messageChannel.send(message)
        }
    }

    /**
     * Every occurrence of packetization-mode=0 becomes 1 before the offer is applied. A null offer
     * SDP gives a null description. Setting sdpType to OFFER makes onSetSuccess create the answer
     * next.
     */
    fun setRemoteOffer(offer: Sdp) {
        val description = offer.sdp?.replace("packetization-mode=0", "packetization-mode=1")
        val sessionDescription = SessionDescription(SessionDescription.Type.OFFER, description)
        sdpType = SessionDescription.Type.OFFER
        peerConnection?.setRemoteDescription(this, sessionDescription)
    }

    fun start(iceServers: ArrayList<IceServer>) {
        bluetoothScoController = BluetoothScoController(activity)
        bluetoothScoController?.startSco()

        createPeerConnection(iceServers)
        addTracks()
    }

    /**
     * The factory must come first, because the audio track, the video source and the peer
     * connection are all created from it. The orientation listener is enabled last.
     */
    fun initialize() {
        initPeerConnectionFactory()
        createAudioTrack()
        createVideoCapturer()
        startVideo()
        orientationListener.enable()
    }

    /**
     * Angles from 46 to 134 and from 225 to 314 count as landscape. For example, 90 gives
     * Landscape, while 45 and 315 give Portrait. ORIENTATION_UNKNOWN (-1) also falls through to
     * Portrait.
     */
    private val orientationListener = object: OrientationEventListener(activity) {
        override fun onOrientationChanged(deg: Int) {
            // device turned sideways in either direction
            if (   225 <= deg && deg <  315
                || 46 <= deg && deg < 135){
                listener?.onOrientationChange(Orientation.Landscape)
            } else {
                listener?.onOrientationChange(Orientation.Portrait)
            }
        }
    }

    /**
     * Runs after the property initializers above. When the activity is not a RecordCallback, no
     * listener is set, so orientation reports and setRecordStateMachine(null) are skipped.
     */
    init {
        if (activity is RecordCallback) {
            listener = activity
            videoRenderer = VideoRendererHelper()
        }
    }

    /**
     * Capture is stopped before the peer connection is disposed. The capturer and factory are
     * disposed after the connection, and the EGL base last, after everything using its context.
     * Runs once: the stop, the results, an error and reportError each call it.
     */
    fun release() {
        if (released) return
        released = true
        videoRenderer?.setTarget(null)
        orientationListener.disable()

        // Closing volumeChannel makes processAudioLevels stop sending, and closing sampleChannel
        // below ends its loop.
        volumeChannel.close()
        videoRenderer?.release()
        bluetoothScoController?.stopSco()
        listener?.setRecordStateMachine(null)
        videoCapturer?.stopCapture()
        peerConnection?.dispose()
        peerConnection = null
        videoView.release()
        sampleChannel.close()
        videoCapturer?.dispose()
        peerConnectionFactory?.dispose()
        eglBase.release()

        // These tracing calls are static and affect WebRTC process-wide, not just this instance.
        PeerConnectionFactory.stopInternalTracingCapture()
        PeerConnectionFactory.shutdownInternalTracer()
    }

    /**
     * createAnswer is the only create call made with this observer, so every failure here is an
     * answer failure and ends the session as a setup error.
     */
    override fun onCreateFailure(error: String?) {
        AnalyticsTracker.getInstance().logError(
            AnalyticsTracker.ErrorType2.WebRTCError,
            "webrtc create answer error:$error",
            null,
            sessionId
        )

        reportSetupError()
    }

    /**
     * The answer is kept in localDescription so that onSetSuccess can send its text once it is
     * applied. Results are ignored unless an answer is expected.
     */
    override fun onCreateSuccess(sdp: SessionDescription?) {
        if (sdpType == SessionDescription.Type.ANSWER && sdp != null) {
            localDescription = sdp
            peerConnection?.setLocalDescription(this, sdp)
        }
    }

    /**
     * Logs a message that names the failed step, then reports a setup error in every case,
     * including a null sdpType.
     */
    override fun onSetFailure(error: String?) {
        when (sdpType) {
            SessionDescription.Type.OFFER -> {
                AnalyticsTracker.getInstance().logError(
                    AnalyticsTracker.ErrorType2.WebRTCError,
                    "webrtc set offer error:$error",
                    null,
                    sessionId
                )
            }
            SessionDescription.Type.ANSWER -> {
                AnalyticsTracker.getInstance().logError(
                    AnalyticsTracker.ErrorType2.WebRTCError,
                    "webrtc set answer error:$error",
                    null,
                    sessionId
                )
            }
            else -> {

            }
        }

        reportSetupError()
    }

    /**
     * Applying the offer leads to the answer being created; once the answer is applied, it is sent
     * as an SDP message typed with answerKey. A null sdpType does nothing here.
     */
    override fun onSetSuccess() {
        if (sdpType == SessionDescription.Type.OFFER) {
            createAnswer()
        } else if (sdpType == SessionDescription.Type.ANSWER) {
            val sdp = Sdp()
            sdp.setType(AppKeys.answerKey)
            sdp.setSdp(localDescription?.description)

            sendMessage(AppKeys.sdpKey, sdp)
        }
    }

    /**
     * The consumer must keep receiving from these channels, or the coroutines that send into them
     * stay suspended.
     */
    fun getVolumeChannel() = volumeChannel

    fun getErrorChannel() = errorChannel

    fun getMessageChannel() = messageChannel

    /**
     * The stored id is attached to every later analytics error log.
     */
    fun startSession(sessionId: String) {
        this.sessionId = sessionId

        // Levels are only computed after a session starts. Until then, samples wait in
        // sampleChannel up to its capacity.
        processAudioLevels()
    }
}
