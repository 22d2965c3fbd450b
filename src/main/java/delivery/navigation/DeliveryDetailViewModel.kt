/*
 * Holds the delivery detail screen's state and starts the creation of a delivery. Code outside
 * this class sets workplaceId, pendingFilterId and pendingItemId. createDelivery reads both
 * pending ids when it builds the request body, so they must be set before it is called.
 */
package delivery.navigation

import androidx.lifecycle.MutableLiveData
import app.api.dto2.Delivery
import app.api.dto2.DeliveryDataErrorResponse
import app.ui.common.BaseViewModel
import androidx.lifecycle.viewModelScope
import app.api.dto2.ApiDeliveryBody
import app.common.resource.NetworkResult
import com.lorsano.app.ui.app.workplace_detail.delivery.delivery_creation.CreateDeliveryErrorHandler
import com.lorsano.app.ui.app.workplace_detail.delivery.delivery_creation.createDeliveryAsyncResult
import extensions.showLoading
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.delivery.DeliveryApiManager
import com.lorsano.app.utils.SingleLiveEvent

class DeliveryDetailViewModel(
    val dispatchers: AppModule.AppCoroutineDispatchers,
    val deliveryApiManager: DeliveryApiManager
) : BaseViewModel() {

    var workplaceId = ""
    /**
     * Starts as an empty string rather than null; that value is what goes into the request body if
     * nothing sets it.
     */
    var pendingFilterId: String? = ""
    var pendingItemId: String? = ""
    val selectorEvent = SingleLiveEvent<Delivery>()
    val uiState = MutableLiveData<DeliveryDataErrorResponse>()

    /** The screen's request result. */
    val loadingState get() = loadingResult

    /** Sends a new delivery of the picked commodity and partner; the result lands in selectorEvent or uiState. */
    fun createDelivery(description: String?, identifier: String?) {
        // The same holder object is passed to the request call and to the completion handler,
        // which is how a value set inside the coroutine can reach the handler after the job ends.
        val result = Ref.ObjectRef<NetworkResult<Any>>()
        loadingState.showLoading()
        // The request runs on the network dispatcher. invokeOnCompletion runs the handler when the
        // job finishes, whether it succeeds, fails or is cancelled.
        viewModelScope.launch(dispatchers.network) {
            createDeliveryAsyncResult(this@DeliveryDetailViewModel, ApiDeliveryBody(description, pendingFilterId, identifier, pendingItemId), result)
        }.invokeOnCompletion(CreateDeliveryErrorHandler(this, result))
    }

}
