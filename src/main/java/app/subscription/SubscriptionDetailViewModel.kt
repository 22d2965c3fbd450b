/*
 * Holds the state of the subscription detail screen and starts its network operations on the
 * network dispatcher in viewModelScope, so they are cancelled when the view model is cleared. Each
 * operation object receives this view model and works against its LiveData fields and injected API
 * managers. Create, save-edit and both delete calls each build a fresh Ref.ObjectRef box. The same
 * box is passed to the async task and to the completion handler, so the handler can see whatever
 * the task stored once the job ends, whether it succeeded, failed or was cancelled. Because every
 * call gets its own box, overlapping calls don't share results.
 */
package app.subscription

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.subscription.ApiCreateSubscriptionRequest
import api.subscription.ApiSubscription
import app.common.resource.NetworkResult
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail.CreateNewSubscriptionAsync
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail.CreateNewSubscriptionErrorHandler
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail.DeleteSenderAsync
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail.DeleteSenderErrorHandler
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail.DeleteSubscriptionAsync
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail.DeleteSubscriptionErrorHandler
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail.LoadDataTask
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail.SaveEditedSubscriptionAsync
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail.SaveEditedSubscriptionErrorHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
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

class SubscriptionDetailViewModel(
    internal val dispatchers: AppCoroutineDispatchers,
    internal val subscriptionsApiManager: SubscriptionsApiManager,
    internal val profileApiManager: ProfileApiManager,
) : BaseViewModel() {

    /**
     * Mutable plain fields, not LiveData, so changes here notify no observers.
     */
    var selectedId: String? = null
    var searchQuery: String = ""
    /**
     * The SingleLiveEvent fields carry one-off signals (navigation, loading, error, message,
     * refresh, dialog), while the MutableLiveData fields hold screen state that is replayed to new
     * observers.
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
     * Starts as false rather than null, so the first observer gets a value at once.
     */
    val isLoading = MutableLiveData(false)

    /** The screen's request result. */
    val resultEvent: MutableLiveData<NetworkResult<Any?>> get() = loadingResult

    fun loadData() {
        // No completion handler is attached, so LoadDataTask gets only this view model and no
        // result box.
        viewModelScope.launch(dispatchers.network) { LoadDataTask(this@SubscriptionDetailViewModel).execute() }
    }

    fun createNewSubscription(request: ApiCreateSubscriptionRequest) {
        // Filled with the created subscription's NetworkResult for
        // CreateNewSubscriptionErrorHandler to read after the job completes.
        val asyncResult = Ref.ObjectRef<NetworkResult<ApiSubscription>>()
        viewModelScope.launch(dispatchers.network) {
            CreateNewSubscriptionAsync(asyncResult, this@SubscriptionDetailViewModel, request).execute()
        }.invokeOnCompletion(CreateNewSubscriptionErrorHandler(this, asyncResult))
    }

    fun saveEditedSubscription(request: ApiCreateSubscriptionRequest) {
        val asyncResult = Ref.ObjectRef<NetworkResult<Unit>>()
        viewModelScope.launch(dispatchers.network) {
            SaveEditedSubscriptionAsync(asyncResult, this@SubscriptionDetailViewModel, request).execute()
        }.invokeOnCompletion(SaveEditedSubscriptionErrorHandler(this, asyncResult))
    }

    /**
     * Takes no id: the task gets only this view model and its state.
     */
    fun deleteSubscription() {
        val asyncResult = Ref.ObjectRef<NetworkResult<Unit>>()
        viewModelScope.launch(dispatchers.network) {
            DeleteSubscriptionAsync(asyncResult, this@SubscriptionDetailViewModel).execute()
        }.invokeOnCompletion(DeleteSubscriptionErrorHandler(this, asyncResult))
    }

    /**
     * The sender id is the only input beyond the view model's own state.
     */
    fun deleteSender(senderId: String) {
        val asyncResult = Ref.ObjectRef<NetworkResult<Unit>>()
        viewModelScope.launch(dispatchers.network) {
            DeleteSenderAsync(asyncResult, this@SubscriptionDetailViewModel, senderId).execute()
        }.invokeOnCompletion(DeleteSenderErrorHandler(this, asyncResult))
    }
}
