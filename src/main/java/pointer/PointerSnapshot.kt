package pointer

/**
 * touch.MultitouchListener's name for gesture.PointerSnapshot: it overrides TouchTracker's methods,
 * which take that class, so the two names are one type.
 */
typealias PointerSnapshot = gesture.PointerSnapshot
