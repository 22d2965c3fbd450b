package delivery.navigation

import androidx.lifecycle.MutableLiveData
import app.api.dto2.Delivery
import app.api.dto2.DeliveryDataErrorResponse
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.delivery.DeliveryApiManager
import com.lorsano.app.utils.SingleLiveEvent

/**
 * State for the delivery detail sheet; workplaceId and the pending ids start empty until set.
 */
class DeliveryDetailViewModel(
    val dispatchers: AppModule.AppCoroutineDispatchers,
    val deliveryApiManager: DeliveryApiManager
) : BaseViewModel() {

    var workplaceId = ""
    var pendingFilterId = ""
    var pendingItemId = ""
    /**
     * A SingleLiveEvent, so each selection is handled once and not replayed to new observers.
     */
    val selectorEvent = SingleLiveEvent<Delivery>()
    val uiState = MutableLiveData<DeliveryDataErrorResponse>()

}
