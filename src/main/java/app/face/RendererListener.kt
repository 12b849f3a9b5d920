/*
 * Turns each camera frame into a face-or-no-face signal for the hosting activity. init builds a
 * face detector with default options, and FrameProcessor feeds it frames through detectImage. Each
 * result list is reduced to a boolean for the activity when the activity implements
 * VideoRecordListener. Detection failures and IOExceptions while closing the detector are logged
 * through AnalyticsTracker rather than thrown.
 */
package app.face

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.face.FirebaseVisionFace
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions
import com.elrerel.interfaces.RecordManagerClient
import com.elrerel.interfaces.VideoRecordListener
import com.elrerel.utils.AnalyticsTracker
import com.elrerel.utils.AnalyticsTracker.ErrorType2
import java.io.IOException

class RendererListener(context: Activity) : FrameProcessor<List<FirebaseVisionFace>>() {
    private var listener: VideoRecordListener? = null
    private var activity: Activity
    private var detector: FirebaseVisionFaceDetector? = null
    override fun detectImage(image: FirebaseVisionImage): @JvmSuppressWildcards Task<List<FirebaseVisionFace>> {
        // detector is assigned in init and never set to null afterwards, so the non-null assertion
        // holds.
        return detector!!.detectInImage(image)
    }

    override fun onFailure(exception: Exception) {
        reportError("face detection failure:$exception")
    }

    override fun onSuccess(o: List<FirebaseVisionFace>) {
        handleResults(o)
    }

    override fun stop() {
        try {
            detector!!.close()
        } catch (e: IOException) {
            reportError("face detection stop error:$e")
        }
    }

    protected fun handleResults(results: List<FirebaseVisionFace>) {
        if (listener != null) {
            // Passes true when at least one face was found; with no listener, the result is
            // dropped.
            listener!!.onFaceDetected(!results.isEmpty())
        }
    }

    private fun reportError(s: String) {
        // The initiator ID is an empty string unless the activity is a RecordManagerClient with
        // non-null initiatorResults and ID.
        val initiatorID =
            if (activity is RecordManagerClient) (activity as RecordManagerClient).initiatorResults?.ID
                ?: "" else ""
        AnalyticsTracker.getInstance().logError(
            ErrorType2.WebRTCError, s, null, initiatorID
        )
    }

    init {
        activity = context
        if (context is VideoRecordListener) {
            listener = context
        }
        // Face detector with default options
        val options: FirebaseVisionFaceDetectorOptions =
            FirebaseVisionFaceDetectorOptions.Builder().build()
        detector = FirebaseVision.getInstance().getVisionFaceDetector(options)
    }
}
