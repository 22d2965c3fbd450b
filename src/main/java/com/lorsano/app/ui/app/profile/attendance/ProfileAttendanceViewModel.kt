/*
 * Loads a profile's attendance details. It feeds request lists to BaseProfileDetailViewModel: a
 * primary set covering profile, header and month options, and a default set covering the selected
 * month's attendance. Successful results are posted to single-shot live events, while failed
 * requests post nothing here. Changing selectedMonth and then calling loadProfileMonthAttendance
 * reloads only the month view, with loading shown around it.
 */
package com.lorsano.app.ui.app.profile.attendance

import androidx.lifecycle.viewModelScope
import api.attendance.MonthAttendance
import api.attendance.MonthOption
import app.common.resource.ResourceStatus
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.attendance.AttendanceApiManager
import com.lorsano.app.managers.profile.ProfileApiManager
import app.network.ServerApi
import app.secure.storage.GartaTixStore
import com.lorsano.app.services.profile.model.LatestInvalidShift
import com.lorsano.app.ui.base.BaseProfileDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import extensions.hideLoading
import extensions.showLoading
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneId

class ProfileAttendanceViewModel(
    override val dispatchers: AppCoroutineDispatchers,
    override val profileApiManager: ProfileApiManager,
    private val attendanceApiManager: AttendanceApiManager,
    private val server: ServerApi,
    private val secureDataSource: GartaTixStore,
) : BaseProfileDetailViewModel() {
    val preconditions: SingleLiveEvent<List<MonthOption>> = SingleLiveEvent()
    val monthAttendance = SingleLiveEvent<MonthAttendance>()

    var latestInvalidShift: LatestInvalidShift? = null

    /**
     * Starts at the current month in the device's time zone.
     */
    var selectedMonth: YearMonth = YearMonth.now(ZoneId.systemDefault())

    override val datePickerRepository: GartaTixStore get() = secureDataSource
    override val profileRepository: ServerApi get() = server

    /**
     * This is a getter, so each read calls async again and starts a fresh set of requests rather
     * than reusing earlier ones.
     */
    override val primaryRequests: List<Deferred<Any>>
        get() = listOf(
            loadProfileAsync(),
            loadProfileHeaderAsync(),
            loadAttendancePreconditionsAsync()
        )

    override val defaultRequests: List<Deferred<Any>>
        get() = listOf(
            loadProfileMonthAttendanceAsync()
        )

    private fun loadAttendancePreconditionsAsync() = viewModelScope.async(dispatchers.network) {
        val requestState = attendanceApiManager.loadAttendanceMonthsOptions(null)
        if (requestState.dataState == ResourceStatus.Success) {
            val result = requestState.data
            preconditions.postValue(result?.map { it.toDomain() })
        }
    }

    private fun loadProfileMonthAttendanceAsync() = viewModelScope.async(dispatchers.network) {
        // The month is sent as its unpadded number from 1 to 12. For example, the third month
        // becomes "3", not "03".
        val requestState = attendanceApiManager.loadMonthAttendance(
            selectedMonth.year.toString(),
            selectedMonth.month.value.toString(),
            null
        )
        if (requestState.dataState == ResourceStatus.Success) {
            val result = requestState.data
            monthAttendance.postValue(result?.toDomain())
        }
    }

    /**
     * This runs on viewModelScope's default dispatcher. The loading indicator is hidden only after
     * the month request's Deferred completes.
     */
    fun loadProfileMonthAttendance() {
        viewModelScope.launch {
            resultLiveData.showLoading()
            loadProfileMonthAttendanceAsync().await()
            resultLiveData.hideLoading()
        }
    }
}
