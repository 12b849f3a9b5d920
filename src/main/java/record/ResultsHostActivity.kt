package record

import com.elrerel.model.result.Results

/** The recording screen, given the final results by a manager; it passes them to its ResultsListener. */
interface ResultsHostActivity {
    fun showResults(results: Results, sessionId: String)
    /**
     * Nullable, so the results-wait fragment can be unset.
     */
    fun setResultsListener(listener: ResultsListener?)
}
