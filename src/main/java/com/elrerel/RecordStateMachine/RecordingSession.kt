package com.elrerel.RecordStateMachine

import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import wav.WavConverter

class RecordingSession(sessionId: String, dir: String) {
    val channel = Channel<ByteArray>(capacity = 10)
    private val basePath = "$dir/$sessionId"
    private val pcmPath = "$basePath.pcm"
    private val wavPath = "$basePath.wav"
    private var sampleRate = 16000

    /**
     * Each short becomes two bytes, low byte first, as PCM WAV data needs.
     */
    fun toLittleEndianBytes(shortArr : ShortArray) : ByteArray {
        //2 bytes per short
        val byteBuffer = ByteBuffer.allocate(shortArr.size * 2)
        //Short is 2 bytes and little endian order is used
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
        byteBuffer.asShortBuffer().put(shortArr)

        return byteBuffer.array()
    }

    fun writeWavFile() : Job {
        // The loop ends only once channel is closed, so the WAV file is written only after the
        // sender closes it.
        return GlobalScope.launch {
            try {
                // Opened in append mode, so data left from an earlier run of the same session id
                // is kept in the file.
                val fileOutputStream = FileOutputStream(pcmPath, true)

                for (data in channel) {
                    fileOutputStream.write(data)
                }

                fileOutputStream.flush()
                fileOutputStream.close()

                val file = File(wavPath)
                file.createNewFile()
                // The converter is given the fixed 16000 Hz rate, which must match the recorded
                // samples.
                WavConverter(sampleRate).pcmToWav(File(pcmPath), file)
                File(pcmPath).delete()
            } catch (e: Exception) {
                // A recording that could not be written leaves no WAV file, so playback falls
                // back to the download instead of a partial file.
                File(wavPath).delete()
            }
        }
    }
}
