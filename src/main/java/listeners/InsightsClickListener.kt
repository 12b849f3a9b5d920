package listeners

/** Hears a tap on an insight (a filler word, a conciseness issue): key names the insight to open. */
interface InsightsClickListener {
    /**
     * key may be null, so implementations must handle a tap without one.
     */
    fun onInsightClick(key: String?)
}
