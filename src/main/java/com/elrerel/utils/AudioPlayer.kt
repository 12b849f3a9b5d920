/*
 * Plays one recording, identified by sid, through a single MediaPlayer. prepareAudio must finish
 * before play. On an IO coroutine it uses the local .wav file or waits for a download URL from the
 * API, then prepares the player and sets state to READY or ERROR. play, pause and togglePlayback
 * drive playback. When a listener is given, a ProgressTracker thread reports the position every
 * 200 ms and can halt playback at a stop position.
 */
package com.elrerel.utils

import android.app.Activity
import android.media.MediaPlayer
import app.api.ApiClient
import com.elrerel.model.downloadAudio.DownloadAudioResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import listeners.PlayerListener

class AudioPlayer(
    private val mContext: Activity,
    val playerListener: PlayerListener?,
    private val sid: String
) {

    private val mediaPlayer = MediaPlayer()
    private var progressTracker: ProgressTracker? = null
    /**
     * Points at the local copy at first. When that file is absent, prepareAudio replaces it with
     * the download URL, or with an empty string on failure.
     */
    private var filePath: String = "${mContext.filesDir.absolutePath}/$sid.wav"

    var state: PlayerState = PlayerState.NULL

    val duration: Int
        get() = mediaPlayer.duration

    fun prepareAudio() = GlobalScope.async(Dispatchers.IO) {
        val localFile = File(filePath)
        // Without a local copy the audio is played from the download URL.
        if (!localFile.exists()) {
            // receive suspends until the callback in startDownload sends the URL or, on error, an
            // empty string.
            filePath = startDownload().receive()
        }

        if (filePath.isBlank() || filePath.isEmpty()) {
            state = PlayerState.ERROR
            return@async
        }

        try {
            if (playerListener != null) {
                progressTracker = ProgressTracker()
            }
            mediaPlayer.setDataSource(filePath)
            mediaPlayer.setOnCompletionListener {
                playerListener?.apply {
                    progressTracker?.stop()
                    onPlaybackCompleted()
                    // Rewinding to 0 makes the next play() with its default start begin from the
                    // top.
                    mediaPlayer.seekTo(0)
                }
            }
            mediaPlayer.prepare()
            state = PlayerState.READY
        } catch (e: Exception) {
            state = PlayerState.ERROR
        }
    }

    private fun startDownload(): Channel<String> {
        val ch = Channel<String>()
        val apiClient = ApiClient.getInstance()
        apiClient.downloadAudio(mContext, sid, object : ApiClient.ResponseCallback {
            override fun onSuccess(response: Any?) {
                val data = response as DownloadAudioResponse?
                data?.let {
                    // The channel has no buffer, so send suspends until prepareAudio receives; it
                    // therefore runs in its own coroutine instead of inside the callback.
                    GlobalScope.launch {
                        ch.send(it.url)
                    }
                }
            }

            override fun onError(error: Any?) {
                GlobalScope.launch {
                    ch.send("")
                }
            }
        })
        return ch
    }

    fun play(startPosition: Int = 0, stopPosition: Int = -1) {
        if (state == PlayerState.ERROR) return
        // A new startPosition restarts playback even while it is running, but with the default 0 a
        // running playback is left alone. For example, play(5000, 8000) seeks to 5 s, and the
        // tracker pauses playback at 8 s.
        if (state == PlayerState.READY && (!mediaPlayer.isPlaying || startPosition > 0)) {
            val startClock = when {
                startPosition == 0 -> mediaPlayer.currentPosition
                else -> startPosition
            }
            mediaPlayer.apply {
                seekTo(startClock)
                start()
            }

            playerListener?.apply {
                onPlaybackStarted()
                progressTracker?.begin(stopPosition)
                Thread(progressTracker).start()
            }
        }
    }

    fun pause() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            progressTracker?.stop()
        }
    }

    /** Frees the media player; its owner pauses it first and uses this AudioPlayer no more. */
    fun release() {
        mediaPlayer.release()
    }

    fun togglePlayback(): PlayerState {
        // Returns the action requested, PLAY or PAUSE, or returns ERROR without touching the
        // player.
        var playerState = PlayerState.PAUSE
        if (state == PlayerState.ERROR) {
            playerState = PlayerState.ERROR
            return playerState
        }
        if (mediaPlayer.isPlaying) {
            playerState = PlayerState.PAUSE
            pause()
        } else {
            playerState = PlayerState.PLAY
            play()
        }
        return playerState
    }

    private inner class ProgressTracker : Runnable {
        private val cancelled = AtomicBoolean(false)
        private var stopPosition = -1

        fun begin(stopPosition: Int) {
            this.stopPosition = stopPosition
            cancelled.set(false)
        }

        fun stop() {
            cancelled.set(true)
            playerListener?.apply {
                onProgress(mediaPlayer.currentPosition)
            }
        }

        override fun run() {
            while (!cancelled.get()) {
                // Reaching the stop position calls pause(), which sets cancelled through stop(),
                // so the loop ends after one more progress report.
                if (stopPosition != -1 && mediaPlayer.currentPosition >= stopPosition) {
                    playerListener?.onStopPosition()
                    pause()
                }
                playerListener?.apply {
                    onProgress(mediaPlayer.currentPosition)
                    Thread.sleep(200)
                }
            }
        }
    }

    enum class PlayerState {
        NULL,
        READY,
        ERROR,
        PLAY,
        PAUSE
    }
}
