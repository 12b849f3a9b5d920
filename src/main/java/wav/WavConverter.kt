/*
 * Writes the standard 44-byte WAV header for mono 16-bit PCM, then copies the raw samples after it
 * unchanged.
 */
package wav

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Wraps raw mono 16-bit little-endian PCM at [sampleRate] Hz in a WAV (RIFF) file. */
class WavConverter(private val sampleRate: Int) {
    private val channels = 1
    private val bitsPerSample = 16

    fun pcmToWav(pcm: File, wav: File) {
        val dataLength = pcm.length()
        // At 16000 Hz this gives 16000 × 1 × 16 / 8 = 32000 bytes per second, and the block align
        // below is 2 bytes per frame.
        val byteRate = sampleRate * channels * bitsPerSample / 8
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        header.put("RIFF".toByteArray(Charsets.US_ASCII))
        // The RIFF size counts everything after this field: 4 bytes of "WAVE", 24 of fmt chunk and
        // 8 of data chunk header, hence 36 plus the data length.
        header.putInt((36 + dataLength).toInt())
        header.put("WAVE".toByteArray(Charsets.US_ASCII))
        header.put("fmt ".toByteArray(Charsets.US_ASCII))
        header.putInt(16)
        header.putShort(1) // PCM
        header.putShort(channels.toShort())
        header.putInt(sampleRate)
        header.putInt(byteRate)
        header.putShort((channels * bitsPerSample / 8).toShort())
        header.putShort(bitsPerSample.toShort())
        header.put("data".toByteArray(Charsets.US_ASCII))
        header.putInt(dataLength.toInt())
        wav.outputStream().use { out ->
            out.write(header.array())
            pcm.inputStream().use { it.copyTo(out) }
        }
    }
}
