package app.factory.food

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.d0_2
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.food.FoodApiManager
import com.lorsano.app.utils.SingleLiveEvent
import api.food.OrderInitData
import api.food.SelectedMealData
import mappers.LiveDataMappers
import org.joda.money.BigMoney
import org.joda.money.CurrencyUnit
import transforms.LiveDataTransforms

/**
 * Prices are held as joda BigMoney in CZK.
 */
class FoodOrderBottomViewModel(
    val dispatchers: AppModule.AppDispatchers,
    val foodApiManager: FoodApiManager
) : BaseViewModel() {
    val currencyUnit: CurrencyUnit = CurrencyUnit.of("CZK")
    var scale = 1.0
    val messageEvent = SingleLiveEvent<String>()
    val loadEvent = SingleLiveEvent<Unit>()
    val orderResultEvent = SingleLiveEvent<OrderInitData>()
    val updateEvent = SingleLiveEvent<Unit>()
    var selectedOption: OrderInitData.TypeTakingOption? = null
    /**
     * Starts at 1.
     */
    var revision = 1L
    /**
     * priceTotals and itemCounts are recomputed each time updateEvent fires.
     */
    val priceTotals = MediatorLiveData<Any>().apply {
        addSource(updateEvent, d0_2(LiveDataTransforms(4, this@FoodOrderBottomViewModel), this))
    }
    val itemCounts = MediatorLiveData<Any>().apply {
        addSource(updateEvent, d0_2(LiveDataMappers(5, this@FoodOrderBottomViewModel), this))
    }
    var mealId: String = ""
    var dailyMenuId: String = ""
    /**
     * Each price slot starts at zero in the screen currency so totals can be added before a meal
     * is chosen.
     */
    var totalPrice: SelectedMealData? = SelectedMealData(null, null, BigMoney.zero(currencyUnit), null)
    var firstPrice: SelectedMealData? = SelectedMealData(null, null, BigMoney.zero(currencyUnit), null)
    var secondPrice: SelectedMealData? = SelectedMealData(null, null, BigMoney.zero(currencyUnit), null)
    var thirdPrice: SelectedMealData? = SelectedMealData(null, null, BigMoney.zero(currencyUnit), null)
}
