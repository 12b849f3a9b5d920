/*
 * Captures 16 kHz mono 16-bit PCM from the microphone and streams it to coroutine consumers. The
 * constructor sizes the buffer and creates the AudioRecord only if the record permission is
 * granted. startRecording routes input over Bluetooth SCO when it is available, starts capture and
 * launches a loop on the IO dispatcher. That loop reads chunks, sends each one to processChannel
 * and reports a level on levelChannel. stopRecording cancels the loop, closes both channels and
 * releases the recorder; nothing here reopens the channels.
 */
package com.elrerel.RecordStateMachine

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.core.content.ContextCompat
import com.elrerel.utils.GeneralUtils
import kotlin.math.log10
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

class AudioRecorder(private val activity: Activity) {
    private val sampleRate = 16000
    private var audioSource = MediaRecorder.AudioSource.DEFAULT
    private val channelConfig = AudioFormat.CHANNEL_IN_MONO
    private val audioFormat = AudioFormat.ENCODING_PCM_16BIT
    private val minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
    /**
     * The buffer holds at least one second of audio: 16000 samples times 2 bytes is 32000 bytes,
     * used unless the platform minimum is larger.
     */
    private val bufferSize = if (minBufferSize > sampleRate * 2) {minBufferSize} else {sampleRate * 2}
    /**
     * 1600 samples per read, a tenth of a second at 16 kHz.
     */
    val chunkSize = sampleRate / 10
    /**
     * Holds up to 10 chunks, about one second; when it is full the read loop suspends on send.
     */
    val processChannel = Channel<ShortArray>(10)
    /**
     * Capacity 1, so when the level consumer is slow new values are dropped instead of piling
     * up.
     */
    val levelChannel = Channel<Int>(capacity = 1)
    var recordJob: Deferred<Unit>? = null
        private set
    var audioRecord: AudioRecord? = null
        private set
    var audioManager: AudioManager? = null
        private set

    init {
        if (minBufferSize == AudioRecord.ERROR_BAD_VALUE){
            failWithException("Sorry this device is not supported:( We could not acquire enough space in memory" +
                    " to start recording audio ")
        }

        // Without the permission audioRecord stays null, and startRecording then throws because a
        // null recordingState is not STOPPED.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            audioRecord = AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize)
            audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            if (audioRecord?.state == AudioRecord.STATE_UNINITIALIZED) {
                failWithException("Sorry this device is having issues :( We could not initialze audio recorder." +
                        " Is another application using the audio recorder?")
            }
        }
    }

    private suspend fun sendAudioLevel(samples: ShortArray) {
        var sumOfSquares = 0.0
        for (sample in samples) {
            sumOfSquares += (sample * sample).toDouble()
        }

        // Power in decibels relative to 2 shl 15 minus 1, which is 65535. For example, 1600
        // samples at amplitude 1000 sum to 1.6e9, and 1.6e9 / 65535 is about 24414, or about 43.9
        // dB.
        val level = 10 * log10(sumOfSquares / ((2L shl 15) - 1))
        if(!levelChannel.isClosedForSend){
            // Silence gives log10 of 0, which is negative infinity, so every non-positive level is
            // reported as 0.
            if(level > 0){
                levelChannel.trySend(level.toInt())
            }
            else{
                levelChannel.trySend(0)
            }
        }

    }

    fun startRecording(): Channel<ShortArray> {
        if (this.audioRecord?.recordingState != AudioRecord.RECORDSTATE_STOPPED) {
            failWithIllegalState("Cant Start :( System is already Recording Audio")
        }

        if(this.audioRecord?.state != AudioRecord.STATE_INITIALIZED){
            failWithIllegalState("Cant Start :( Audio recorder could not initialized. Please try again")
        }

        // Input switches to the Bluetooth headset only when SCO is usable outside a call and a
        // Bluetooth device is connected.
        if (audioManager?.isBluetoothScoAvailableOffCall == true && GeneralUtils.isBluetoothConnected(activity)) {
            audioManager?.mode = AudioManager.MODE_NORMAL

            if (audioManager?.isBluetoothScoOn == false) {
                audioManager?.isBluetoothScoOn = true
            }

            audioManager?.startBluetoothSco()
        }

        this.audioRecord?.startRecording()

        this.recordJob = GlobalScope.async(Dispatchers.IO) {
            val buffer = ShortArray(chunkSize)
            while (isActive) {
               val shortRead = this@AudioRecorder.audioRecord?.read(buffer, 0, chunkSize)
                // Reads of 100 samples or fewer are dropped; this includes the negative error
                // codes that read returns.
                if(shortRead != null && shortRead > 100 && buffer.isNotEmpty()){
                    // Each chunk is a copy: the buffer is read into again while the chunk waits.
                    val chunk = buffer.copyOf()
                    // The level runs in a child coroutine, so computing it does not hold up the
                    // send to processChannel.
                    launch {
                        sendAudioLevel(chunk)
                    }
                    // Suspends while processChannel is full, which pauses reading until the
                    // consumer catches up.
                    processChannel.send(chunk)
                }
            }
        }

        return processChannel
    }

    fun stopRecording(): Deferred<Unit> {
        return GlobalScope.async(Dispatchers.Default) {
            // Waits for the read loop and its level children to finish before the channels close
            // and the recorder is released, so the loop never reads from a released AudioRecord.
            if(this@AudioRecorder.recordJob != null && this@AudioRecorder.recordJob!!.isActive){
              recordJob?.cancelAndJoin()
            }

            levelChannel.close()

            processChannel.close()

            if(this@AudioRecorder.audioRecord != null && this@AudioRecorder.audioRecord!!.state == AudioRecord.STATE_INITIALIZED){
                if(this@AudioRecorder.audioRecord != null && this@AudioRecorder.audioRecord!!.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord?.stop()
                }
                if (this@AudioRecorder.audioManager?.isBluetoothScoOn == true) {
                    this@AudioRecorder.audioManager?.stopBluetoothSco()
                }

                this@AudioRecorder.audioRecord?.release()
            }
        }
    }

    /**
     * The return type is Nothing, so the compiler treats code after a call as unreachable.
     */
    fun failWithException(msg : String) : Nothing {
        throw Exception(msg)
    }

    fun failWithIllegalState(message: String): Nothing {
        throw IllegalStateException(message)
    }
}
