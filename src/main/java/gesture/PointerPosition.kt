package gesture

/** Where one pointer (finger) is on the screen, in pixels, and its MotionEvent pointer id. */
data class PointerPosition(val x: Int, val y: Int, val id: Int)
