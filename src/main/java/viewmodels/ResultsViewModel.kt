package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elrerel.model.result.NewResults

/** The session's results, set by ResultSummaryActivity and read by its pages and dialogs. */
class ResultsViewModel : ViewModel() {
    private val resultsData = MutableLiveData<NewResults>()

    val results: LiveData<NewResults> get() = resultsData

    /**
     * Main thread only, since setValue throws on others; pages and dialogs see the newest results.
     */
    fun setResults(results: NewResults) {
        resultsData.value = results
    }
}
