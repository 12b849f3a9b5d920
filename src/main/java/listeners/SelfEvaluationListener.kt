package listeners

/** Hears the self-evaluation list: the step picked on the scale of the question at [index]. */
interface SelfEvaluationListener {
    /**
     * index names the question; position is the step picked on its scale.
     */
    fun onOptionSelected(index: Int, position: Int)
}
