/*
 * libopusenc: the app's Opus encoder, WebsocketManager's three external functions, over libopus.
 *
 * nativeInitEncoder(sampleRate, channels) makes the encoder and sends the Ogg Opus headers
 * (OpusHead, OpusTags); nativeEncodeShorts(samples, size) encodes each whole 20 ms frame of 16-bit
 * PCM and sends the packets as one Ogg page; nativeReleaseEncoder() encodes what is left (padded
 * with silence) into the last page, marked end-of-stream, and frees the encoder. Each page goes to
 * WebsocketManager.encodedData(byte[]), which sends it as a binary frame (RFC 7845: Ogg Opus).
 *
 * The socket server's stand-in (stubs/standin/socket/OpusCodec) decodes with the same library:
 * nativeCreateDecoder, nativeDecode, nativeDestroyDecoder.
 */
#include <jni.h>
#include <opus/opus.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define FRAME_MS 20
#define MAX_PACKET 1500
#define MAX_SEGMENTS 255

typedef struct {
    OpusEncoder *encoder;
    int sample_rate, channels, frame_samples;
    int16_t *pending;          /* samples of an unfinished frame */
    int pending_count;
    uint32_t serial, page_sequence;
    int64_t granule;           /* 48 kHz samples sent so far, pre-skip included */
    int64_t input_samples;     /* samples given, per channel */
    int pre_skip;
    /* the page being filled */
    unsigned char segments[MAX_SEGMENTS];
    int segment_count;
    unsigned char *body;
    size_t body_length, body_capacity;
} Stream;

static Stream *stream;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static uint32_t crc_table[256];

static void make_crc_table(void) {
    for (uint32_t i = 0; i < 256; i++) {
        uint32_t r = i << 24;
        for (int k = 0; k < 8; k++) r = (r & 0x80000000u) ? (r << 1) ^ 0x04c11db7u : r << 1;
        crc_table[i] = r;
    }
}

static void put_le(unsigned char *p, uint64_t v, int bytes) {
    for (int i = 0; i < bytes; i++) p[i] = (unsigned char) (v >> (8 * i));
}

/* Calls encodedData(byte[]) on the WebsocketManager with the bytes. */
static void send_bytes(JNIEnv *env, jobject manager, const unsigned char *bytes, size_t length) {
    jclass cls = (*env)->GetObjectClass(env, manager);
    jmethodID encoded = (*env)->GetMethodID(env, cls, "encodedData", "([B)V");
    if (encoded == NULL) return;
    jbyteArray array = (*env)->NewByteArray(env, (jsize) length);
    (*env)->SetByteArrayRegion(env, array, 0, (jsize) length, (const jbyte *) bytes);
    (*env)->CallVoidMethod(env, manager, encoded, array);
    (*env)->DeleteLocalRef(env, array);
    (*env)->DeleteLocalRef(env, cls);
}

/* Sends the page being filled, with the header flags (2: first page, 4: last page). */
static void flush_page(JNIEnv *env, jobject manager, int flags) {
    Stream *s = stream;
    size_t header_length = 27 + s->segment_count;
    unsigned char *page = malloc(header_length + s->body_length);
    if (page == NULL) return;
    memcpy(page, "OggS", 4);
    page[4] = 0;
    page[5] = (unsigned char) flags;
    put_le(page + 6, (uint64_t) s->granule, 8);
    put_le(page + 14, s->serial, 4);
    put_le(page + 18, s->page_sequence++, 4);
    put_le(page + 22, 0, 4);
    page[26] = (unsigned char) s->segment_count;
    memcpy(page + 27, s->segments, s->segment_count);
    memcpy(page + header_length, s->body, s->body_length);
    uint32_t crc = 0;
    for (size_t i = 0; i < header_length + s->body_length; i++) crc = (crc << 8) ^ crc_table[((crc >> 24) ^ page[i]) & 0xff];
    put_le(page + 22, crc, 4);
    send_bytes(env, manager, page, header_length + s->body_length);
    free(page);
    s->segment_count = 0;
    s->body_length = 0;
}

/* Adds a packet to the page being filled; a full page is sent first. */
static int add_packet(JNIEnv *env, jobject manager, const unsigned char *packet, size_t length) {
    Stream *s = stream;
    int needed = (int) (length / 255) + 1;
    if (s->segment_count + needed > MAX_SEGMENTS) flush_page(env, manager, 0);
    if (s->body_length + length > s->body_capacity) {
        size_t capacity = (s->body_length + length) * 2;
        unsigned char *body = realloc(s->body, capacity);
        if (body == NULL) return 0;
        s->body = body;
        s->body_capacity = capacity;
    }
    memcpy(s->body + s->body_length, packet, length);
    s->body_length += length;
    for (size_t left = length; ; left -= 255) {
        s->segments[s->segment_count++] = (unsigned char) (left >= 255 ? 255 : left);
        if (left < 255) break;
    }
    return 1;
}

/* Encodes one whole frame into the page being filled. */
static int encode_frame(JNIEnv *env, jobject manager, const int16_t *frame) {
    Stream *s = stream;
    unsigned char packet[MAX_PACKET];
    opus_int32 length = opus_encode(s->encoder, frame, s->frame_samples, packet, MAX_PACKET);
    if (length < 0) return 0;
    s->granule += (int64_t) s->frame_samples * 48000 / s->sample_rate;
    return add_packet(env, manager, packet, (size_t) length);
}

static void free_stream(void) {
    if (stream == NULL) return;
    if (stream->encoder != NULL) opus_encoder_destroy(stream->encoder);
    free(stream->pending);
    free(stream->body);
    free(stream);
    stream = NULL;
}

JNIEXPORT jboolean JNICALL
Java_com_elrerel_RecordStateMachine_WebsocketManager_nativeInitEncoder(JNIEnv *env, jobject thiz, jint sample_rate, jint channels) {
    pthread_mutex_lock(&lock);
    if (crc_table[1] == 0) make_crc_table();
    free_stream();
    int error = OPUS_OK;
    Stream *s = calloc(1, sizeof(Stream));
    if (s != NULL) s->encoder = opus_encoder_create(sample_rate, channels, OPUS_APPLICATION_VOIP, &error);
    if (s == NULL || error != OPUS_OK || s->encoder == NULL) {
        if (s != NULL) free(s);
        pthread_mutex_unlock(&lock);
        return JNI_FALSE;
    }
    stream = s;
    s->sample_rate = sample_rate;
    s->channels = channels;
    s->frame_samples = sample_rate * FRAME_MS / 1000;
    s->pending = calloc((size_t) s->frame_samples * channels, sizeof(int16_t));
    s->serial = (uint32_t) time(NULL) ^ (uint32_t) (uintptr_t) s;
    opus_int32 lookahead = 0;
    opus_encoder_ctl(s->encoder, OPUS_GET_LOOKAHEAD(&lookahead));
    s->pre_skip = lookahead * 48000 / sample_rate;
    s->granule = s->pre_skip;

    unsigned char head[19];
    memcpy(head, "OpusHead", 8);
    head[8] = 1;
    head[9] = (unsigned char) channels;
    put_le(head + 10, (uint64_t) s->pre_skip, 2);
    put_le(head + 12, (uint64_t) sample_rate, 4);
    put_le(head + 16, 0, 2);
    head[18] = 0;
    int64_t granule = s->granule;
    s->granule = 0;
    add_packet(env, thiz, head, sizeof head);
    flush_page(env, thiz, 2);

    const char *vendor = opus_get_version_string();
    size_t vendor_length = strlen(vendor);
    unsigned char *tags = malloc(16 + vendor_length);
    memcpy(tags, "OpusTags", 8);
    put_le(tags + 8, vendor_length, 4);
    memcpy(tags + 12, vendor, vendor_length);
    put_le(tags + 12 + vendor_length, 0, 4);
    add_packet(env, thiz, tags, 16 + vendor_length);
    flush_page(env, thiz, 0);
    free(tags);
    s->granule = granule;
    pthread_mutex_unlock(&lock);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL
Java_com_elrerel_RecordStateMachine_WebsocketManager_nativeEncodeShorts(JNIEnv *env, jobject thiz, jshortArray input, jint size) {
    pthread_mutex_lock(&lock);
    Stream *s = stream;
    if (s == NULL) {
        pthread_mutex_unlock(&lock);
        return;
    }
    jsize length = (*env)->GetArrayLength(env, input);
    if (size > length) size = length;
    jshort *samples = (*env)->GetShortArrayElements(env, input, NULL);
    int frame_values = s->frame_samples * s->channels;
    s->input_samples += size / s->channels;
    for (jint at = 0; at < size; ) {
        int take = frame_values - s->pending_count;
        if (take > size - at) take = size - at;
        memcpy(s->pending + s->pending_count, samples + at, (size_t) take * sizeof(int16_t));
        s->pending_count += take;
        at += take;
        if (s->pending_count == frame_values) {
            encode_frame(env, thiz, s->pending);
            s->pending_count = 0;
        }
    }
    (*env)->ReleaseShortArrayElements(env, input, samples, JNI_ABORT);
    if (s->segment_count > 0) flush_page(env, thiz, 0);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL
Java_com_elrerel_RecordStateMachine_WebsocketManager_nativeReleaseEncoder(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    Stream *s = stream;
    if (s == NULL) {
        pthread_mutex_unlock(&lock);
        return;
    }
    if (s->pending_count > 0) {
        memset(s->pending + s->pending_count, 0, (size_t) (s->frame_samples * s->channels - s->pending_count) * sizeof(int16_t));
        encode_frame(env, thiz, s->pending);
    }
    /* the last page's granule marks where the audio given ends, so the padding is cut off */
    s->granule = s->pre_skip + s->input_samples * 48000 / s->sample_rate;
    flush_page(env, thiz, 4);
    free_stream();
    pthread_mutex_unlock(&lock);
}

/* ---- decoding, for the socket server's stand-in */

JNIEXPORT jlong JNICALL
Java_standin_socket_OpusCodec_nativeCreateDecoder(JNIEnv *env, jclass cls, jint sample_rate, jint channels) {
    int error = OPUS_OK;
    OpusDecoder *decoder = opus_decoder_create(sample_rate, channels, &error);
    return error == OPUS_OK ? (jlong) (intptr_t) decoder : 0;
}

/* The packet's samples (interleaved), or null when it does not decode. */
JNIEXPORT jshortArray JNICALL
Java_standin_socket_OpusCodec_nativeDecode(JNIEnv *env, jclass cls, jlong handle, jbyteArray packet, jint channels) {
    OpusDecoder *decoder = (OpusDecoder *) (intptr_t) handle;
    jsize length = (*env)->GetArrayLength(env, packet);
    jbyte *bytes = (*env)->GetByteArrayElements(env, packet, NULL);
    int16_t pcm[5760 * 2];
    int samples = opus_decode(decoder, (const unsigned char *) bytes, length, pcm, 5760, 0);
    (*env)->ReleaseByteArrayElements(env, packet, bytes, JNI_ABORT);
    if (samples < 0) return NULL;
    jshortArray out = (*env)->NewShortArray(env, samples * channels);
    (*env)->SetShortArrayRegion(env, out, 0, samples * channels, pcm);
    return out;
}

JNIEXPORT void JNICALL
Java_standin_socket_OpusCodec_nativeDestroyDecoder(JNIEnv *env, jclass cls, jlong handle) {
    if (handle != 0) opus_decoder_destroy((OpusDecoder *) (intptr_t) handle);
}
