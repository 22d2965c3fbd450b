/*
 * Shares a workplace id between screens through a single LiveData.
 */
package navigation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Activity-scoped: the workplace id picked in the selector sheet, read by the subscriptions screen. */
class WorkplaceSubscriptionsSharedViewModel : ViewModel() {
    /**
     * Keeps its last value, so a screen that starts observing later still receives it.
     */
    val workplaceSelected = MutableLiveData<String>()
}
