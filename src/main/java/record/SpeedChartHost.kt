package record

/** The practice chart (PaceChartFragment), given the live pace by the recording screen. */
interface SpeedChartHost {
    /**
     * Nullable: the chart may have no topic id.
     */
    fun getTopicId(): Int?
    fun onSpeedChanged(speed: Int)
    fun setRecordHighlighted(highlighted: Boolean)
    fun refreshChart()
}
