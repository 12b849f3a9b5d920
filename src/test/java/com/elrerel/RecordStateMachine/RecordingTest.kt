/*
 * Drives recordings through the socket managers and AudioRecorder the way the recording screen
 * does, with RecordHost receiving each callback and keeping what it heard. Before each test, the
 * socket and backend are reset, the microphone permission is granted and AudioRecord is fed from
 * SpeechSource. Each test then starts the host signed in or not. The audio and WebRTC tests stop,
 * start the result timeout, wait for results and check that the session appears in the recordings
 * list. The error test expects the failure path with no results. The last test checks that every
 * microphone chunk keeps its own samples.
 */
package com.elrerel.RecordStateMachine

import android.Manifest
import app.api.ApiClient
import com.elrerel.model.profile.ProfileRecordings
import com.elrerel.model.record.Initiator
import com.elrerel.model.record.RecordFormat
import com.elrerel.model.record.SessionMetaInfo
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.webrtc.SurfaceViewRenderer
import standin.backend.BackendStandIn
import testsupport.RecordHost
import testsupport.SpeechSource
import testsupport.StandIns

/** Recordings driven as RecordActivity drives them, against the socket and backend stand-ins. */
@RunWith(RobolectricTestRunner::class)
class RecordingTest {
    private lateinit var host: RecordHost

    @Before
    fun setUp() {
        StandIns.socket()
        // Reset before each test, so each one starts from the backend's initial state rather than
        // an earlier test's users and sessions.
        BackendStandIn.reset()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Every AudioRecord read is answered by SpeechSource unless a test sets its own source, as
        // the last test does.
        ShadowAudioRecord.setSource(SpeechSource())
    }

    /** The recording screen's stand-in, started (which checks the session) once the user is signed in, or not. */
    private fun startHost(signedIn: Boolean) {
        val preferences = AppPreferences.getInstance(RuntimeEnvironment.getApplication())
        // Signing in stores both the token and the user's uid before the activity starts; the
        // signed-out branch removes only the token.
        if (signedIn) {
            val user = BackendStandIn.state().addUser("rec@example.com", "secret1", "Ann")
            preferences.putString(AppKeys.jwtTokenKey, BackendStandIn.state().tokenFor(user.uid))
            preferences.putString(AppKeys.firebaseUidKey, user.uid)
        } else {
            preferences.remove(AppKeys.jwtTokenKey)
        }
        host = Robolectric.buildActivity(RecordHost::class.java).setup().get()
    }

    /**
     * The last flag is true only for the WebRTC format, and the format's name is passed as its
     * string form.
     */
    private fun meta(format: RecordFormat) = SessionMetaInfo(Initiator("Exercise", 1011), true, true, true, true,
        format.toString(), format == RecordFormat.webrtc)

    /** The sessions of the recordings list, as the app fetches it. */
    private fun listedSessions(): List<String> {
        var list: ProfileRecordings? = null
        // The callback sets the list, and the wait below polls until it has.
        ApiClient.getInstance().fetchRecordings(host, object : ApiClient.ResponseCallback {
            override fun onSuccess(obj: Any?) { list = obj as ProfileRecordings }
            override fun onError(obj: Any?) {}
        })
        StandIns.await { list != null }
        return list!!.recordings.map { it.sid }
    }

    @Test
    fun anAudioRecordingReachesItsResultsAndTheRecordingsList() {
        startHost(signedIn = true)
        val manager = WebsocketRecordManager(host, meta(RecordFormat.opus), false)
        manager.startRecording()
        StandIns.await { host.sessionId != null }
        StandIns.await { host.paces.size >= 2 } // a live pace each second of audio, from the second on

        manager.stopRecording(false)
        // The timeout is sized for 3 seconds of audio, and the results are then expected to report
        // more than 2 seconds.
        manager.startResultTimeout(RecordConfig.timeoutForDuration(3).toLong())
        StandIns.await(20_000) { host.results != null }

        val (results, sid) = host.results!!
        assertEquals(host.sessionId, sid)
        assertTrue(results.results.duration!! > 2f)
        assertTrue(results.results.totalScore!! > 0)
        assertTrue(sid in listedSessions())
        // Longer than the 44-byte header alone, so audio samples were written after it.
        StandIns.await { File(host.filesDir, "$sid.wav").length() > 44 }
    }

    @Test
    fun aWebRtcRecordingSignalsThenReachesItsResults() {
        startHost(signedIn = true)
        val machine = RecordStateMachine(host, SurfaceViewRenderer(host))
        machine.initialize()
        val manager = WebsocketRTCVideoManager(host, meta(RecordFormat.webrtc), false, machine)
        manager.startRecording()
        StandIns.await { host.sessionId != null } // offer, answer and candidates went through
        // Records for a second after signalling, so the results can report a duration of at least
        // one second.
        Thread.sleep(1000)

        manager.stopRecording(false)
        manager.startResultTimeout(RecordConfig.timeoutForDuration(1).toLong())
        StandIns.await { host.results != null }

        val (results, sid) = host.results!!
        assertEquals(host.sessionId, sid)
        assertTrue(results.results.duration!! >= 1f)
        // The host must also have heard that the recording stopped, besides receiving results.
        assertTrue(host.stopped)
        assertTrue(sid in listedSessions())
    }

    @Test
    fun anErrorFrameEndsInTheErrorPath() {
        // no user signed in: the server answers the init, then an Error frame
        startHost(signedIn = false)
        val manager = WebsocketRecordManager(host, meta(RecordFormat.opus), false)
        manager.startRecording()
        StandIns.await { host.failed }

        // The error frame must reach the host as well as mark the recording failed, with no
        // results delivered.
        assertTrue(host.errorReceived)
        assertTrue(host.results == null)
        // Ends the recording as cancelled after the failure has been checked.
        manager.stopRecording(true)
    }

    @Test
    fun eachChunkOfTheMicrophoneKeepsItsOwnSamples() {
        var reads = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                // Each read fills its whole chunk with its own read count, so chunk n holds only
                // the value n.
                audioData.fill((++reads).toShort(), offsetInShorts, offsetInShorts + sizeInShorts)
                return sizeInShorts
            }
        })
        startHost(signedIn = false)
        val recorder = AudioRecorder(host)
        val chunks = recorder.startRecording()
        StandIns.await { reads > 5 } // later reads made while the first chunks wait to be sent
        // Takes the first sample of each of the first three chunks after later reads have
        // happened; 1, 2, 3 shows that no chunk was overwritten by a later read into a shared
        // buffer.
        val firstSamples = runBlocking { List(3) { chunks.receive()[0] } }
        // Stops the recorder and waits for it to finish before asserting.
        runBlocking { recorder.stopRecording().await() }
        assertEquals(listOf<Short>(1, 2, 3), firstSamples)
    }
}
