package host

/** The assessment pager's screen as its pages see it: a page tells the height of its content once laid out. */
interface AssessmentHost {
    /**
     * Called once the page's content is laid out, with that content's height.
     */
    fun onContentHeightMeasured(height: Int)
}
