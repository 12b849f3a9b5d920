// Stand-in for Firebase ML Kit Vision (firebase-ml-vision, not served here): the face
// detector's options (the defaults).
package com.google.firebase.ml.vision.face;

public class FirebaseVisionFaceDetectorOptions {
    private FirebaseVisionFaceDetectorOptions() {
    }

    public static class Builder {
        public FirebaseVisionFaceDetectorOptions build() {
            return new FirebaseVisionFaceDetectorOptions();
        }
    }
}
