package app.interfaces

/** The community challenge's host fragment as its child pages see it: share, save, and the exit action. */
interface CommunityFragmentInteractionListener {
    fun onShareRequested()
    fun onSaveRequested()
    /**
     * The exit action; what it does is up to the host.
     */
    fun onActionRequested()
}
