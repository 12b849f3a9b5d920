/*
 * Runs an asynchronous detection on camera frames while keeping at most one frame waiting. onFrame
 * stores each frame as pending and starts work only when nothing is in flight. Each task's success
 * or failure listener calls processLatest again, so frames that arrive during a detection
 * overwrite one another and only the newest is examined. Subclasses supply the task and the result
 * handlers.
 */
package app.face

import com.google.android.gms.tasks.Task
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata
import com.elrerel.interfaces.FrameListener
import java.nio.ByteBuffer

abstract class FrameProcessor<T> : FrameListener {
    /**
     * A null processing slot is what marks the processor as idle for onFrame.
     */
    private var pendingData: ByteBuffer? = null
    private var processingData: ByteBuffer? = null
    private var pendingMetadata: FrameMetadata? = null
    private var processingMetadata: FrameMetadata? = null


    private fun runDetection(image: FirebaseVisionImage) {
        val task = detectImage(image)
        task.addOnSuccessListener {
            onSuccess(it)
            // Moves on to the newest pending frame after each result.
            processLatest()
        }.addOnFailureListener {
            onFailure(it)
            processLatest()
        }
    }


    @Synchronized
    private fun processLatest() {
        processingData = pendingData
        processingMetadata = pendingMetadata
        pendingData = null
        pendingMetadata = null
        // With no pending frame, the processing slot becomes null and processFrame returns at
        // once, so the chain stops until the next onFrame.
        processFrame(processingData, processingMetadata)
    }


    @Synchronized
    override fun onFrame(data: ByteBuffer, frameMetadata: FrameMetadata) {
        pendingData = data
        pendingMetadata = frameMetadata
        if (processingData == null && processingMetadata == null) {
            processLatest()
        }
    }

    private fun processFrame(data: ByteBuffer?, metadata: FrameMetadata?) {
        if (data == null || metadata == null) {
            return
        }
        // Frames are always described as NV21, with width, height and rotation copied from the
        // frame metadata.
        val meta = FirebaseVisionImageMetadata.Builder()
            .setFormat(
                FirebaseVisionImageMetadata.IMAGE_FORMAT_NV21
            )
            .setWidth(metadata
                .width)
            .setHeight(metadata
                .height)
            .setRotation(metadata
                .rotation)
            .build()
        runDetection(
            FirebaseVisionImage.fromByteBuffer(
                data,
                meta
            )
        )
    }

    protected abstract fun detectImage(image: FirebaseVisionImage): Task<T>

    protected abstract fun onSuccess(o: T)
    protected abstract fun onFailure(exception: Exception)
}
