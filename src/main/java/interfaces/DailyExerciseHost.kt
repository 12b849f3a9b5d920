package interfaces

/**
 * Home as the library tab and the daily activity sheet see it: the toolbar set for the tab's state
 * (shown, leaderboard icon, daily activity icon, title, drawer indicator), and the daily activity
 * icon shown or hidden.
 */
interface DailyExerciseHost {
    /**
     * All five toolbar settings come in one call; there is no partial update.
     */
    fun updateToolbar(isVisible: Boolean, isShowLeaderboard: Boolean, isShowDailyActivity: Boolean, title: String, drawerIndicator: Boolean)
    fun setDailyActivityVisibility(isVisible: Boolean)
}
