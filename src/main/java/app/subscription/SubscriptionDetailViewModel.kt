package app.subscription

import androidx.lifecycle.MutableLiveData
import api.subscription.SubscriptionOptions
import api.subscription.SubscriptionPerson
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.profile.ProfileApiManager
import com.lorsano.app.managers.subscriptions.SubscriptionsApiManager
import app.model.subscription.SubscriptionDetail
import app.model.subscription.SubscriptionIdBase
import profile.api.ProfileContacts
import app.ui.common.BaseViewModel
import com.lorsano.app.utils.SingleLiveEvent

/**
 * Holds screen state for subscription detail as LiveData plus one-shot events.
 */
class SubscriptionDetailViewModel(
    private val dispatchers: AppCoroutineDispatchers,
    private val subscriptionsApiManager: SubscriptionsApiManager,
    private val profileApiManager: ProfileApiManager,
) : BaseViewModel() {

    /**
     * Plain properties, not LiveData, so changing them does not notify observers.
     */
    var selectedId: String? = null
    var searchQuery: String = ""
    /**
     * Single-shot events deliver each value once, so re-subscribing after rotation does not repeat
     * navigation or dialogs.
     */
    val navigationEvent = SingleLiveEvent<Unit>()
    val subscriptionDetail = MutableLiveData<SubscriptionDetail>()
    val items = MutableLiveData<List<SubscriptionPerson>>()
    val state = MutableLiveData<SubscriptionOptions>()
    val subscriptionList = MutableLiveData<List<SubscriptionIdBase>>()
    val loadingEvent = SingleLiveEvent<Any?>()
    val errorEvent = SingleLiveEvent<Any?>()
    val messageEvent = SingleLiveEvent<String?>()
    val refreshEvent = SingleLiveEvent<Any?>()
    val dialogEvent = SingleLiveEvent<ProfileContacts?>()
    /**
     * Starts false so observers see a defined value before any load.
     */
    val isLoading = MutableLiveData(false)
}
