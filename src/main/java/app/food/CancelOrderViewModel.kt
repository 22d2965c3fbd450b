/*
 * Holds the cancel-order screen's state and starts the cancellation request. cancelOrder publishes
 * a Loading result at once, then runs the request on the network dispatcher in viewModelScope, so
 * the request is cancelled with the ViewModel. Results reach the UI through cancelOrderResult and
 * the two single-fire event streams.
 */
package app.food

import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.food.FoodApiManager
import com.lorsano.app.services.food.model.DailyMenuOrder
import com.lorsano.app.utils.SingleLiveEvent
import app.ui.common.BaseViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.ui.app.workplace_detail.food.food_order.cancel_order.CancelOrderErrorHandler
import com.lorsano.app.ui.app.workplace_detail.food.food_order.cancel_order.cancelOrderAsyncResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.joda.money.CurrencyUnit

class CancelOrderViewModel(
    val dispatchers: AppModule.AppCoroutineDispatchers,
    val foodApiManager: FoodApiManager,
) : BaseViewModel() {

    val currency = CurrencyUnit.of("CZK")

    val messageEvents = SingleLiveEvent<Unit>()
    val navigationEvents = SingleLiveEvent<Unit>()

    var currentOrder: DailyMenuOrder? = null

    val cancelOrderResult = MutableLiveData<NetworkResult<Unit>>()

    /** Deletes currentOrder; success and refusal come as navigationEvents and messageEvents. */
    fun cancelOrder() {
        // One shared holder, so onError and the coroutine see and replace the same result object.
        val result = Ref.ObjectRef<NetworkResult<Unit>>()
        result.element = NetworkResult(ResourceStatus.Loading)
        cancelOrderResult.value = result.element
        val onError = CancelOrderErrorHandler(this, result)
        // Exceptions thrown inside the request go to onError through the CoroutineExceptionHandler
        // instead of crashing the app.
        viewModelScope.launch(dispatchers.network + CoroutineExceptionHandler { _, t -> onError(t) }) {
            cancelOrderAsyncResult(result, this@CancelOrderViewModel)
        }
    }
}
