package app.interfaces

/** The start screen as the update dialog sees it: update now, or skip the update and go on. */
interface NavigationListener {
    fun onUpdate()
    /**
     * Skipping goes on without updating.
     */
    fun onUpdateSkipped()
}
