/*
 * Stand-in for the project's recording socket server: its Opus decoder, libopus through the app's
 * own JNI library libopusenc (src/main/cpp/opusenc.c, which build/prepare.sh builds into the
 * directory the system property elrerel.native names). It is loaded the app's way, through
 * loader.NativeLoader, so that a class loader holds one copy of it: with two, the encoder's
 * functions could be bound to the copy whose encoder was never made. Without the app (no
 * MyApplication), it loads a copy of its own.
 */
package standin.socket;

import android.app.Application;

import com.elrerel.app.MyApplication;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import loader.NativeLoader;

final class OpusCodec {
    static {
        Application app = null;
        try {
            app = MyApplication.getInstance();
        } catch (RuntimeException notStarted) {
            // no app in this class loader
        }
        if (app != null) NativeLoader.load(app, "opusenc");
        else loadCopy();
    }

    private static void loadCopy() {
        String dir = System.getProperty("elrerel.native");
        File library = dir == null ? null : new File(dir, System.mapLibraryName("opusenc"));
        if (library != null && library.isFile()) {
            try {
                File copy = File.createTempFile("opusenc", ".so");
                copy.deleteOnExit();
                Files.copy(library.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.load(copy.getAbsolutePath());
            } catch (IOException e) {
                throw new IllegalStateException("Cannot copy " + library, e);
            }
        } else {
            System.loadLibrary("opusenc");
        }
    }

    private OpusCodec() {
    }

    /** A decoder of the given rate (8, 12, 16, 24 or 48 kHz) and channel count; 0 if libopus refuses. */
    static native long nativeCreateDecoder(int sampleRate, int channels);

    /** The packet's interleaved samples, or null when it does not decode. */
    static native short[] nativeDecode(long decoder, byte[] packet, int channels);

    static native void nativeDestroyDecoder(long decoder);
}
