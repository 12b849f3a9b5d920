package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elrerel.model.profile.ProfileStats

/** The user's stats and insights, loaded by HomeActivity and shown by the Profile tab. */
class ProfileStatsViewModel : ViewModel() {
    private val statsData = MutableLiveData<ProfileStats>()

    val stats: LiveData<ProfileStats> get() = statsData

    /**
     * Main thread only, since setValue throws on others; observers get the newest stats only.
     */
    fun updateStats(value: ProfileStats) {
        statsData.value = value
    }
}
