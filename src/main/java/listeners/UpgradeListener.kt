package listeners

/** Hears the journey tab's trial badge: Home shows the subscription dialog. */
interface UpgradeListener {
    /**
     * Takes no arguments; the badge only asks Home to show the dialog.
     */
    fun showSubscriptionDialog()
}
