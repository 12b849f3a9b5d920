package app.face

/** A camera frame's size and its rotation, as a FirebaseVisionImageMetadata ROTATION_* value. */
class FrameMetadata(val width: Int, val height: Int, val rotation: Int)
