package controller

/**
 * A screen with a collapsing app bar over a list page (LeaderBoardActivity): the page asks it to
 * expand the bar (scroll to top), whether the bar is collapsed (to show the scroll-to-top button),
 * and to stop or restart the bar's scroll behaviour when few or many rows are visible.
 */
interface AppBarController {
    fun expandAppBar()
    /**
     * True while the bar is collapsed; the page shows its scroll-to-top button then.
     */
    fun isAppBarCollapsed(): Boolean
    fun disableScrollBehavior()
    fun enableScrollBehavior()
}
