package listeners

/** Hears the review screen's edit button: the answers are to be edited again. */
interface ReviewListener {
    /**
     * Carries no data: the answers already held are edited again.
     */
    fun onEditRequested()
}
