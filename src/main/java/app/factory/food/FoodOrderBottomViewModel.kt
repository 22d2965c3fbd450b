/*
 * Holds the state of the food order bottom sheet: four selected meal parts, a taking option, a
 * quantity (revision) and a price scale. Firing updateEvent makes both MediatorLiveData totals
 * recompute from the current selections. loadOrderInitData and saveOrder show loading on the
 * shared result LiveData, then run their work on the network dispatcher and report through
 * completion handlers.
 */
package app.factory.food

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.food.FoodApiManager
import com.lorsano.app.ui.app.workplace_detail.food.food_order.new_order.LoadOrderInitDataErrorHandler
import com.lorsano.app.ui.app.workplace_detail.food.food_order.new_order.SaveOrderErrorHandler
import com.lorsano.app.ui.app.workplace_detail.food.food_order.new_order.loadOrderInitDataAsyncResult
import com.lorsano.app.ui.app.workplace_detail.food.food_order.new_order.saveOrderAsyncResult
import com.lorsano.app.utils.SingleLiveEvent
import api.food.ApiOrderInitData
import api.food.ApiSaveOrderRequestBody
import api.food.OrderInitData
import api.food.SelectedMealData
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import extensions.showLoading
import java.math.RoundingMode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import org.joda.money.BigMoney
import org.joda.money.CurrencyUnit

class FoodOrderBottomViewModel(
    val dispatchers: AppModule.AppCoroutineDispatchers,
    val foodApiManager: FoodApiManager
) : BaseViewModel() {
    val currencyUnit: CurrencyUnit = CurrencyUnit.of("CZK")
    /**
     * The coefficient of the chosen taking option; mealTotal multiplies the summed price by it.
     */
    var scale = 1.0
    val messageEvent = SingleLiveEvent<String>()
    val loadEvent = SingleLiveEvent<Unit>()
    val orderResultEvent = SingleLiveEvent<OrderInitData>()
    val updateEvent = SingleLiveEvent<Unit>()
    var selectedOption: OrderInitData.TypeTakingOption? = null
    /**
     * The ordered quantity: it multiplies priceTotals and is sent as the quantity string when
     * saving.
     */
    var revision = 1L
    val priceTotals = MediatorLiveData<BigMoney>().apply {
        // The per-unit total times the quantity. For example, selections of 100, 30, 20 and 0 CZK
        // with scale 1.0 and revision 2 give 150 × 2 = 300 CZK.
        addSource(updateEvent) { value = mealTotal().multipliedBy(revision) }
    }
    val itemCounts = MediatorLiveData<BigMoney>().apply {
        // The per-unit total alone, with no quantity applied.
        addSource(updateEvent) { value = mealTotal() }
    }
    var mealId: String = ""
    var dailyMenuId: String = ""
    /**
     * Each selection starts as a zero CZK price with no id or serving, so the totals can be summed
     * before the user picks anything. None of these four may be null when updateEvent fires,
     * because mealTotal dereferences each one with !!.
     */
    var totalPrice: SelectedMealData? = SelectedMealData(null, null, BigMoney.zero(currencyUnit), null)
    var firstPrice: SelectedMealData? = SelectedMealData(null, null, BigMoney.zero(currencyUnit), null)
    var secondPrice: SelectedMealData? = SelectedMealData(null, null, BigMoney.zero(currencyUnit), null)
    var thirdPrice: SelectedMealData? = SelectedMealData(null, null, BigMoney.zero(currencyUnit), null)

    /** [networkResult] under the name the load and save steps use. */
    val resultEvent: MutableLiveData<NetworkResult<Any?>> get() = networkResult

    /** The four selections summed, then scaled once by the taking option's coefficient. */
    private fun mealTotal(): BigMoney =
        totalPrice!!.price
            .plus(firstPrice!!.price)
            .plus(secondPrice!!.price)
            .plus(thirdPrice!!.price)
            .multiplyRetainScale(scale, RoundingMode.HALF_UP)

    fun loadOrderInitData() {
        // One holder is shared by the async body and LoadOrderInitDataErrorHandler, so the handler
        // sees the last result the body stored. It starts as Loading.
        val result = Ref.ObjectRef<NetworkResult<ApiOrderInitData>>()
        result.element = NetworkResult(ResourceStatus.Loading)
        resultEvent.showLoading()
        viewModelScope.async(dispatchers.network) {
            loadOrderInitDataAsyncResult(result, this@FoodOrderBottomViewModel)
        }.invokeOnCompletion(LoadOrderInitDataErrorHandler(this, result))
    }

    fun saveOrder() {
        // Maps the selections to request fields: firstPrice becomes extra meal 1, thirdPrice
        // becomes extra meal 2, and secondPrice becomes the side dish. totalPrice supplies only
        // the main meal serving. Any null selection or serving becomes a null field.
        val body = ApiSaveOrderRequestBody(
            extraMeal1Id = firstPrice?.id,
            extraMeal1Serving = firstPrice?.servingOption?.toRequest(),
            extraMeal2 = thirdPrice?.id,
            extraMeal2Serving = thirdPrice?.servingOption?.toRequest(),
            mainMealServing = totalPrice?.servingOption?.toRequest(),
            quantity = revision.toString(),
            sideDishId = secondPrice?.id,
            sideDishServing = secondPrice?.servingOption?.toRequest(),
            takingOptionId = selectedOption?.id
        )
        resultEvent.showLoading()
        viewModelScope.async(dispatchers.network) {
            saveOrderAsyncResult(this@FoodOrderBottomViewModel, body)
        }.invokeOnCompletion(SaveOrderErrorHandler)
    }
}
