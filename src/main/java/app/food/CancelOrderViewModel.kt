package app.food

import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.food.FoodApiManager
import com.lorsano.app.services.food.model.DailyMenuOrder
import com.lorsano.app.utils.SingleLiveEvent
import app.ui.common.BaseViewModel
import org.joda.money.CurrencyUnit

class CancelOrderViewModel(
    val dispatchers: AppModule.AppCoroutineDispatchers,
    val foodApiManager: FoodApiManager,
) : BaseViewModel() {

    /**
     * The currency is always CZK, whatever the order holds.
     */
    val currency = CurrencyUnit.of("CZK")

    val messageEvents = SingleLiveEvent<Unit>()
    val navigationEvents = SingleLiveEvent<Unit>()

    /**
     * Stays null until an order is set; code reading it must handle null.
     */
    var currentOrder: DailyMenuOrder? = null

}
