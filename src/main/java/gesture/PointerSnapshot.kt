package gesture

/** The pointers of a touch gesture at one moment, as app.window.TouchTracker reports them. */
data class PointerSnapshot(val pointers: List<PointerPosition>)
