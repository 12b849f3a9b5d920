// Stand-in for Firebase ML Kit Vision (firebase-ml-vision, not served here): the face
// detector. No model runs here: it reports one face for each frame it is given
// that holds a picture (a frame with no bytes has none), and fails once it is closed.
package com.google.firebase.ml.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FirebaseVisionFaceDetector {
    private boolean closed;

    public FirebaseVisionFaceDetector(FirebaseVisionFaceDetectorOptions options) {
    }

    public Task<List<FirebaseVisionFace>> detectInImage(FirebaseVisionImage image) {
        if (closed) return Task.forException(new IllegalStateException("The face detector is closed"));
        List<FirebaseVisionFace> faces = new ArrayList<>();
        if (image.hasPicture()) {
            faces.add(new FirebaseVisionFace());
        }
        return Task.forResult(faces);
    }

    public void close() throws IOException {
        closed = true;
    }
}
