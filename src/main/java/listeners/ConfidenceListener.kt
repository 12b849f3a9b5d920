package listeners

/** Hears a list of options: the index of the option picked (assessment answers, survey reasons, languages, plans). */
interface ConfidenceListener {
    /**
     * index is the picked option's position in the list as shown.
     */
    fun onOptionSelected(index: Int)
}
