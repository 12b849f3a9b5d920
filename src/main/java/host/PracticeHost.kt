package host

/** Home as the practice tab sees it: the topic switch's starting state, set by a "topics" link, read once and reset. */
interface PracticeHost {
    /**
     * Read once by the practice tab, which then resets it through setPracticeTopicEnabled.
     */
    fun isPracticeTopicEnabled(): Boolean
    fun setPracticeTopicEnabled(enabled: Boolean)
}
