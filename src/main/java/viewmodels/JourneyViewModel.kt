package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elrerel.model.journey.Journey

/** The user's journey, loaded by HomeActivity and shown by the Journey tab. */
class JourneyViewModel : ViewModel() {
    private val journey = MutableLiveData<Journey>()

    val journeyLiveData: LiveData<Journey> get() = journey

    /**
     * Main thread only, since setValue throws on others; observers get the newest journey.
     */
    fun setJourney(value: Journey) {
        journey.value = value
    }
}
