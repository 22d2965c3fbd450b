/*
 * Holds three independent values shared across the subscription sheets: the current subscription
 * id, the option picked in the parameters selector, and its search text.
 */
package app.subscriptions.navigation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorsano.app.services.selector_options.ParametersSelectorOption

/** Activity-scoped state of the subscription sheets and the parameters selector they open. */
class SubscriptionSharedViewModel : ViewModel() {
    val subscriptionId = MutableLiveData<String>()
    val selectedOption = MutableLiveData<ParametersSelectorOption?>()
    val searchText = MutableLiveData<String>()
}
