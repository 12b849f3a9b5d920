/*
 * Stand-in for the project's recording socket server: the audio of one recording as it arrives,
 * Ogg Opus (RFC 7845) in binary frames. Pages are read as they complete (a page may span frames),
 * their packets decoded with libopus into 16-bit PCM, and the loudness of each 50 ms kept for the
 * live pace. The last page (end of stream) tells where the audio ends.
 */
package standin.socket;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.Analysis;

final class OggOpusStream {
    private byte[] pending = new byte[0];
    private final ByteArrayOutputStream packet = new ByteArrayOutputStream();
    private final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
    private final List<Double> frameRms = new ArrayList<>();
    private double frameSum;
    private int frameCount;
    private int packets, channels = 1, sampleRate = 16000, preSkip48k;
    private long decoder, lastGranule = -1;
    private boolean ended;
    private String problem;

    /** Takes the bytes of a binary frame. */
    void append(byte[] bytes) {
        if (ended || problem != null) return;
        byte[] all = Arrays.copyOf(pending, pending.length + bytes.length);
        System.arraycopy(bytes, 0, all, pending.length, bytes.length);
        int at = 0;
        while (problem == null && !ended) {
            int length = pageLength(all, at);
            if (length < 0) break;
            readPage(all, at, length);
            at += length;
        }
        pending = Arrays.copyOfRange(all, at, all.length);
    }

    /** Whether the end-of-stream page has come. */
    boolean ended() {
        return ended;
    }

    /** Why the stream can't be read (not Ogg Opus, a bad page or packet), or null. */
    String problem() {
        return problem;
    }

    /** Seconds of audio decoded so far. */
    double seconds() {
        return pcm.size() / 2.0 / channels / sampleRate;
    }

    /** The loudness (RMS as a fraction of full scale) of each whole 50 ms decoded so far. */
    double[] frameRms() {
        return frameRms.stream().mapToDouble(Double::doubleValue).toArray();
    }

    /** The audio as a PCM WAV file, the encoder's delay and the last frame's padding cut off. */
    byte[] wav() {
        byte[] data = pcm.toByteArray();
        int frameBytes = 2 * channels;
        int skip = (int) ((long) preSkip48k * sampleRate / 48000) * frameBytes;
        int end = data.length;
        if (lastGranule >= 0) end = (int) Math.min(end, (long) Math.max(0, lastGranule - preSkip48k) * sampleRate / 48000 * frameBytes + skip);
        skip = Math.min(skip, end);
        int length = end - skip;
        ByteBuffer b = ByteBuffer.allocate(44 + length).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + length).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * frameBytes).putShort((short) frameBytes).putShort((short) 16);
        b.put("data".getBytes()).putInt(length).put(data, skip, length);
        return b.array();
    }

    void close() {
        if (decoder != 0) OpusCodec.nativeDestroyDecoder(decoder);
        decoder = 0;
    }

    /** The length of the complete page at `at`, or -1 while it is incomplete. */
    private int pageLength(byte[] b, int at) {
        if (b.length - at < 27) return -1;
        if (b[at] != 'O' || b[at + 1] != 'g' || b[at + 2] != 'g' || b[at + 3] != 'S' || b[at + 4] != 0) {
            problem = "the audio is not an Ogg stream";
            return -1;
        }
        int segments = b[at + 26] & 0xff;
        if (b.length - at < 27 + segments) return -1;
        int body = 0;
        for (int i = 0; i < segments; i++) body += b[at + 27 + i] & 0xff;
        return b.length - at < 27 + segments + body ? -1 : 27 + segments + body;
    }

    private void readPage(byte[] b, int at, int length) {
        long crc = le(b, at + 22, 4);
        byte[] page = Arrays.copyOfRange(b, at, at + length);
        Arrays.fill(page, 22, 26, (byte) 0);
        if (crc(page) != crc) {
            problem = "an Ogg page fails its checksum";
            return;
        }
        int flags = b[at + 5] & 0xff, segments = b[at + 26] & 0xff;
        long granule = le(b, at + 6, 8);
        int body = at + 27 + segments;
        for (int i = 0; i < segments && problem == null; i++) {
            int size = b[at + 27 + i] & 0xff;
            packet.write(b, body, size);
            body += size;
            if (size < 255) {
                readPacket(packet.toByteArray());
                packet.reset();
            }
        }
        if ((flags & 4) != 0) {
            ended = true;
            lastGranule = granule;
        }
    }

    private void readPacket(byte[] p) {
        int index = packets++;
        if (index == 0) {
            if (p.length < 19 || !new String(p, 0, 8).equals("OpusHead")) {
                problem = "the stream does not start with OpusHead";
                return;
            }
            channels = p[9] & 0xff;
            preSkip48k = (int) le(p, 10, 2);
            int rate = (int) le(p, 12, 4);
            sampleRate = rate == 8000 || rate == 12000 || rate == 16000 || rate == 24000 ? rate : 48000;
            decoder = OpusCodec.nativeCreateDecoder(sampleRate, channels);
            if (decoder == 0) problem = "libopus refuses " + channels + " channels at " + sampleRate + " Hz";
        } else if (index > 1) { // 1 is OpusTags
            short[] samples = OpusCodec.nativeDecode(decoder, p, channels);
            if (samples == null) {
                problem = "an Opus packet does not decode";
                return;
            }
            ByteBuffer bytes = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
            for (short s : samples) bytes.putShort(s);
            pcm.write(bytes.array(), 0, bytes.capacity());
            int perFrame = (int) Math.round(sampleRate * Analysis.FRAME_SEC) * channels;
            for (short s : samples) {
                frameSum += (s / 32768.0) * (s / 32768.0);
                if (++frameCount == perFrame) {
                    frameRms.add(Math.sqrt(frameSum / frameCount));
                    frameSum = 0;
                    frameCount = 0;
                }
            }
        }
    }

    private static long le(byte[] b, int at, int n) {
        long v = 0;
        for (int i = n - 1; i >= 0; i--) v = (v << 8) | (b[at + i] & 0xff);
        return v;
    }

    private static long crc(byte[] page) {
        int crc = 0;
        for (byte value : page) {
            crc ^= (value & 0xff) << 24;
            for (int k = 0; k < 8; k++) crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04c11db7 : crc << 1;
        }
        return crc & 0xffffffffL;
    }
}
