// Stand-in for Firebase ML Kit Vision (firebase-ml-vision, not served here): a face
// found in a frame.
package com.google.firebase.ml.vision.face;

public class FirebaseVisionFace {
    FirebaseVisionFace() {
    }
}
