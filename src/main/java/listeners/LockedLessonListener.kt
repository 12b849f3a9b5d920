package listeners

/** Hears a tap on a locked lesson in the library. */
interface LockedLessonListener {
    /**
     * Carries no lesson, so every locked lesson gets the same response.
     */
    fun onLockedLessonClicked()
}
