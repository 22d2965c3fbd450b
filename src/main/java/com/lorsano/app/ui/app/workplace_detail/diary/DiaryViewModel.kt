/*
 * Loads a workplace's diary: the months that can be picked, then the day entries of the selected
 * month. Both loader getters build network jobs that post successful, mapped results to the
 * SingleLiveEvent fields and post any other response to resultData. selectedMonth is read only
 * when a day request starts, so it must be set before the content loaders run or
 * loadDiaryMonthDays is called.
 */
package com.lorsano.app.ui.app.workplace_detail.diary

import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneId
import app.network.ServerApi
import api.attendance.ApiMonthOption
import api.attendance.MonthOption
import app.api.dto.DiaryMonthDay
import app.api.dto.DiaryMonthDay2
import utils.ListUtils
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore

class DiaryViewModel @Inject constructor(
        val secureDataSource: GartaTixStore,
        override val dispatchers: AppModule.AppCoroutineDispatchers,
        override val datePickerApiManager: DatePickerApiManager,
        override val workplacesApiManager: WorkplacesApiManager,
        val server: ServerApi
) : BaseWorkplaceDetailViewModel() {

    override val settings get() = server
    override val preferences get() = secureDataSource

    val monthOptions = SingleLiveEvent<List<MonthOption>>()
    val monthDays = SingleLiveEvent<List<DiaryMonthDay2>>()

    /**
     * Starts at the current month in the device's time zone; changing it alone does not reload
     * anything.
     */
    var selectedMonth: YearMonth = YearMonth.now(ZoneId.systemDefault())

    /**
     * Each read of this getter builds a new list and new async jobs, which start at once on the
     * network dispatcher, so reading it twice sends the requests twice.
     */
    override val initialLoaders: List<Deferred<Unit>> get() {
        return listOf(
                loadWorkplaceDetailAsync(),
                viewModelScope.async(dispatchers.network) {
                    val response = workplacesApiManager.loadDiaryMonthOptions(workplaceId)
                    if (response.dataState == ResourceStatus.Success) {
                        // When a successful response has no data, this posts null, not an empty
                        // list.
                        monthOptions.postValue(response.data?.map(ApiMonthOption::toDomain))
                    } else {
                        resultData.postValue(response)
                    }
                }
        )
    }

    override val contentLoaders: List<Deferred<Unit>> get() {
        return listOf(
            viewModelScope.async(dispatchers.network) {
                // monthValue runs from 1 to 12, so March 2024 is sent as year 2024 and month 3.
                val response = workplacesApiManager.loadDiaryMonthDays(workplaceId, selectedMonth.year, selectedMonth.monthValue)
                if (response.dataState == ResourceStatus.Success) {
                    monthDays.postValue(response.data?.map(DiaryMonthDay::toModel))
                } else {
                    resultData.postValue(response)
                }
            }
        )
    }

    // Reloads the days of the selected month while showing the loading state.
    fun loadDiaryMonthDays() {
        viewModelScope.launch {
            ListUtils.showLoading(resultData)
            // Awaiting here keeps hideLoading from running until the request has finished and
            // posted its result; without it, the loading state would clear at once.
            viewModelScope.async(dispatchers.network) {
                val response = workplacesApiManager.loadDiaryMonthDays(workplaceId, selectedMonth.year, selectedMonth.monthValue)
                if (response.dataState == ResourceStatus.Success) {
                    monthDays.postValue(response.data?.map(DiaryMonthDay::toModel))
                } else {
                    resultData.postValue(response)
                }
            }.await()
            ListUtils.hideLoading(resultData)
        }
    }
}
