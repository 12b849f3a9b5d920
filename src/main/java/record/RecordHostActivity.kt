package record

/** The recording screen, which feeds the live pace to the practice chart (PaceChartFragment). */
interface RecordHostActivity {
    /**
     * Nullable, so the chart can be unset on the screen.
     */
    fun setSpeedChartHost(host: SpeedChartHost?)
}
