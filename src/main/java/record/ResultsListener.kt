package record

import com.elrerel.model.result.Results

/** The results-wait fragment (FreestyleTitleFragment), told that the results are in. */
interface ResultsListener {
    /**
     * sessionId names the session that these results belong to.
     */
    fun onResultsReceived(results: Results, sessionId: String)
}
