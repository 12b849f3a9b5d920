package callbacks

/** Home as the profile tab sees it: the sessions whose new results arrived, and clearing them once shown. */
interface ProfileHost {
    /**
     * May be null as well as empty; clearPendingSessions empties it.
     */
    val pendingSessionIds: ArrayList<String>?
    fun clearPendingSessions()
}
