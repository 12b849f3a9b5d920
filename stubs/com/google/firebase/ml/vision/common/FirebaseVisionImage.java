// Stand-in for Firebase ML Kit Vision (firebase-ml-vision, not served here): a camera
// frame given for detection, its bytes and its metadata.
package com.google.firebase.ml.vision.common;

import java.nio.ByteBuffer;

public class FirebaseVisionImage {
    private final ByteBuffer data;
    private final FirebaseVisionImageMetadata metadata;

    private FirebaseVisionImage(ByteBuffer data, FirebaseVisionImageMetadata metadata) {
        this.data = data;
        this.metadata = metadata;
    }

    public static FirebaseVisionImage fromByteBuffer(ByteBuffer byteBuffer, FirebaseVisionImageMetadata metadata) {
        return new FirebaseVisionImage(byteBuffer, metadata);
    }

    /** Stand-in only (for the detector stand-in): whether the frame has a size and bytes. */
    public boolean hasPicture() {
        return metadata.getWidth() > 0 && metadata.getHeight() > 0 && data != null && data.remaining() > 0;
    }
}
