package com.elrerel.interfaces

/** The recording screen, told by the face detector whether a face is in view. */
interface VideoRecordListener {
    /**
     * detected is true while a face is in view, false otherwise.
     */
    fun onFaceDetected(detected: Boolean)
}
