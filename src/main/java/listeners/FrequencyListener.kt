package listeners

/** Hears the reminder frequency picked in the frequency sheet. */
interface FrequencyListener {
    /**
     * The frequency arrives as a string, as the sheet names it.
     */
    fun onFrequencySelected(frequency: String)
}
