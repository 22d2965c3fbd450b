/*
 * Loads one person's attendance for a chosen month, plus the list of months that can be chosen, by
 * supplying three loader lists to BasePersonDetailViewModel. The initial and extra loaders are
 * identical. Each fetches attendance for selectedMonth and posts it to monthAttendance, or hands a
 * non-success result to resultLiveData. The content loaders load the person and the month options,
 * and a failed options request posts nothing. Set selectedMonth before the loaders run, since each
 * coroutine reads it only when it executes.
 */
package com.lorsano.app.ui.app.person.person_attendance

import androidx.lifecycle.viewModelScope
import api.attendance.MonthAttendance
import api.attendance.MonthOption
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.attendance.AttendanceApiManager
import com.lorsano.app.managers.persons.PersonsApiManager
import com.lorsano.app.ui.base.BasePersonDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import app.network.ServerApi
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneId
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore

class SelteViaViewModel(
    override val settings: ServerApi,
    override val personsApiManager: PersonsApiManager,
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    private val attendanceApiManager: AttendanceApiManager,
    override val preferences: GartaTixStore,
) : BasePersonDetailViewModel() {

    val monthAttendance = SingleLiveEvent<MonthAttendance>()
    val monthOptions = SingleLiveEvent<List<MonthOption>>()

    /**
     * Defaults to the current month in the device's time zone. Year and month are sent as plain
     * numbers, so month 3 goes out as "3", not "03".
     */
    var selectedMonth: YearMonth = YearMonth.now(ZoneId.systemDefault())

    /**
     * This getter builds a fresh list on every read, and each async coroutine starts at once, so
     * every access to the property issues a new request.
     */
    override val initialLoaders: List<Deferred<Any>> get() = listOf(
        viewModelScope.async(dispatchers.network) {
            val result = attendanceApiManager.loadMonthAttendance(
                selectedMonth.year.toString(),
                selectedMonth.monthValue.toString(),
                personId
            )
            when (result.dataState) {
                ResourceStatus.Success -> {
                    monthAttendance.postValue(result.data?.toDomain())
                }
                else -> {
                    resultLiveData.postValue(result)
                }
            }
        }
    )

    override val extraLoaders: List<Deferred<Any>> get() = listOf(
        viewModelScope.async(dispatchers.network) {
            val result = attendanceApiManager.loadMonthAttendance(
                selectedMonth.year.toString(),
                selectedMonth.monthValue.toString(),
                personId
            )
            when (result.dataState) {
                ResourceStatus.Success -> {
                    monthAttendance.postValue(result.data?.toDomain())
                }
                else -> {
                    resultLiveData.postValue(result)
                }
            }
        }
    )

    override val contentLoaders: List<Deferred<Any>> get() = listOf(
        loadPersonAsync(),
        viewModelScope.async(dispatchers.network) {
            val result = attendanceApiManager.loadAttendanceMonthsOptions(personId)
            // Only a success updates monthOptions; any other state is dropped and never reaches
            // resultLiveData.
            when (result.dataState) {
                ResourceStatus.Success -> {
                    monthOptions.postValue(result.data?.map { it.toDomain() })
                }
                else -> Unit
            }
        }
    )

}
