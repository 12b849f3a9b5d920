package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elrerel.utils.SubscriptionManager

/** The user's subscription state, set by HomeActivity and read by the Journey and Practice tabs. */
class SubscriptionViewModel : ViewModel() {
    private val state = MutableLiveData<SubscriptionManager.SubscriptionState?>()

    val subscriptionState: LiveData<SubscriptionManager.SubscriptionState?> get() = state

    /**
     * Null is a valid state and is delivered to observers. Main thread only, since setValue
     * requires it.
     */
    fun setSubscriptionState(value: SubscriptionManager.SubscriptionState?) {
        state.value = value
    }
}
