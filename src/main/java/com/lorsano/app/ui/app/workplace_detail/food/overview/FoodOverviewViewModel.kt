/*
 * Loads a workplace's food menu days for the current date range, and the menu detail for one
 * selected date, and publishes them through single-fire live events. The base view model receives
 * the loaders as Deferred lists, and loadDailyMenu is called directly. Every request is handled
 * the same way: on Success the mapped data is posted, on RefreshRequired a refresh event is fired
 * on the main dispatcher, and on any other status the raw response goes to resultLiveData.
 */
package com.lorsano.app.ui.app.workplace_detail.food.overview

import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.food.FoodApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.services.food.model.DailyMenuDetail
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.food.DailyMenuDay
import app.network.ServerApi
import org.joda.money.CurrencyUnit
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore
import extensions.hideLoading
import extensions.showLoading

class FoodOverviewViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    val server: ServerApi,
    override val workplacesApiManager: WorkplacesApiManager,
    private val foodApiManager: FoodApiManager,
    override val datePickerApiManager: DatePickerApiManager,
    val secureDataSource: GartaTixStore
) : BaseWorkplaceDetailViewModel() {

    /**
     * Hands the constructor's server and store to the base class through its abstract members.
     */
    override val settings: ServerApi get() = server
    override val preferences: GartaTixStore get() = secureDataSource

    val dailyMenu = SingleLiveEvent<DailyMenuDetail?>()
    val dailyMenuDays = SingleLiveEvent<List<DailyMenuDay>?>()

    val dailyMenuRefreshEvent = SingleLiveEvent<Unit>()
    val dailyMenuDaysRefreshEvent = SingleLiveEvent<Unit>()

    /**
     * Read by loadDailyMenu on each call, so set it before calling; it defaults to today's date in
     * the device's zone.
     */
    var selectedDate = LocalDate.now(ZoneId.systemDefault())

    /**
     * Passed into toDailyMenuDetail together with the base URL when the menu detail is mapped.
     */
    private val currency = CurrencyUnit.of("CZK")

    /**
     * As a getter, every read builds a new list and starts a new async request, using workplaceId,
     * dateFrom and dateTo as they are at that moment.
     */
    override val contentLoaders: List<Deferred<Any>>
        get() = listOf(
            viewModelScope.async(dispatchers.network) {
                val response = foodApiManager.getFoodMenuDays(workplaceId, dateFrom, dateTo)

                if (response.dataState == ResourceStatus.Success) {
                    // Null data posts null rather than an empty list.
                    dailyMenuDays.postValue(response.data?.map { it.toMenuDay() })
                } else if (response.dataState == ResourceStatus.RefreshRequired) {
                    // setValue is only allowed on the main thread, unlike postValue, hence the
                    // withContext switch.
                    withContext(dispatchers.main) { dailyMenuDaysRefreshEvent.setValue(null) }
                } else {
                    // Any status other than Success or RefreshRequired is passed to resultLiveData
                    // as the whole response.
                    resultLiveData.postValue(response)
                }
            }
        )

    /**
     * Also a getter, so each read starts both loads again.
     */
    override val initialLoaders: List<Deferred<Any>>
        get() = listOf(
            loadWorkplaceDetailAsync(),
            loadWorkplaceDatePickerInitValuesAsync(WorkplaceDetailScreenType.FOOD)
        )

    fun loadDailyMenu() {
        viewModelScope.launch(dispatchers.network) {
            resultLiveData.showLoading()

            val loading = viewModelScope.async(dispatchers.network) {
                val response = foodApiManager.getDailyMenuDetail(workplaceId, selectedDate)

                if (response.dataState == ResourceStatus.Success) {
                    dailyMenu.postValue(response.data?.toDailyMenuDetail(server.baseUrl(), currency))
                } else if (response.dataState == ResourceStatus.RefreshRequired) {
                    withContext(dispatchers.main) { dailyMenuRefreshEvent.setValue(null) }
                } else {
                    resultLiveData.postValue(response)
                }
            }
            // Awaiting here keeps hideLoading until the response has been handled, including when
            // an error is posted.
            loading.await()

            resultLiveData.hideLoading()
        }
    }

}
