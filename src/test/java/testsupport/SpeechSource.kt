package testsupport

import org.robolectric.shadows.ShadowAudioRecord
import kotlin.math.PI
import kotlin.math.sin

/**
 * A microphone for Robolectric's AudioRecord: 16 kHz speech-like sound, four 150 ms voiced bursts
 * a second (a 180 Hz tone with harmonics), delivered no faster than real time.
 */
class SpeechSource : ShadowAudioRecord.AudioRecordSource {
    private var sample = 0L
    private val start = System.nanoTime()

    override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
        for (i in 0 until sizeInShorts) {
            val t = sample++ / 16000.0
            // 0.6 of each quarter second is voiced: 150 ms of tone, then 100 ms of silence.
            val voiced = (t * 4) % 1.0 < 0.6
            val tone = sin(2 * PI * 180 * t) + 0.5 * sin(2 * PI * 360 * t) + 0.25 * sin(2 * PI * 540 * t)
            audioData[offsetInShorts + i] = if (voiced) (tone * 3000).toInt().toShort() else 0
        }
        // Sample n is due n/16000 s after start; for example, 1600 samples are due after 100 ms.
        val due = start + sample * 1_000_000_000L / 16000
        val wait = due - System.nanoTime()
        if (wait > 0) Thread.sleep(wait / 1_000_000, (wait % 1_000_000).toInt())
        return sizeInShorts
    }
}
