package record

/** The screen of a lesson step: its title names the step in a timeout message. */
interface LessonStepListener {
    /**
     * May return null, so callers must handle a step without a title.
     */
    fun stepTitle(): String?

    /** The community lesson's step is done (LessonHostFragment); the recording screen has none. */
    fun onLessonStepComplete() {}
}
