package listeners

/** Hears a next or completed course picked on the journey tab: Home loads that journey. */
interface NextJourneyListener {
    /**
     * journeyId may be null; isShowLoader says whether a loader is shown meanwhile.
     */
    fun loadJourney(journeyId: Int?, isShowLoader: Boolean)
}
