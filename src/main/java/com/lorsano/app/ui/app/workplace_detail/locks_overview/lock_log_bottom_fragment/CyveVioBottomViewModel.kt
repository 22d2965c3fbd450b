/*
 * Loads one lock's log entries for a date range, plus the date picker's starting values for a
 * workplace's locks overview. The caller sets workplaceId and lockId and calls
 * initDefaultDateRange before loadDatePickerInitValuesAsync, because that method reads the dates
 * and the lateinit identifier. Log data reaches the UI through fetchedData, and request status
 * through the inherited networkResult.
 */
package com.lorsano.app.ui.app.workplace_detail.locks_overview.lock_log_bottom_fragment

import androidx.lifecycle.viewModelScope
import logging.ErrorLog
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.locks.LocksApiManager
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.services.date_picker.model.DatePickerSelectionIdentifier
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.utils.SingleLiveEvent
import api.lock.ApiCyveVio
import api.lock.CyveVio
import kotlinx.coroutines.async
import org.threeten.bp.ZonedDateTime
import extensions.showLoading
import app.common.resource.DateUtils
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore

class CyveVioBottomViewModel(
    override val dispatchers: AppCoroutineDispatchers,
    private val locksApiManager: LocksApiManager,
    private val datePickerApiManager: DatePickerApiManager,
    private val secureDataSource: GartaTixStore
) : BaseDateSelectViewModel() {

    /**
     * Stays empty until the caller sets it, and both loads send it unchanged.
     */
    var workplaceId: String = ""
    var lockId: String = ""
    val fetchedData = SingleLiveEvent<CyveVio>()

    /**
     * Reading this before initDefaultDateRange has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dateInitSelectionIdentifier: DatePickerSelectionIdentifier

    /** The range the sheet opens with (the locks overview's), as the user's own selection. */
    fun initDefaultDateRange(dateFrom: ZonedDateTime, dateTo: ZonedDateTime) {
        this.dateFrom = dateFrom
        this.dateTo = dateTo
        dateInitSelectionIdentifier = DatePickerSelectionIdentifier.OWN_SELECTION
    }

    fun loadCyveVio() {
        // Starts as Loading, so if the request throws before the assignment, the completion
        // handler posts Loading rather than a stale result.
        var asyncResult: NetworkResult<ApiCyveVio> = NetworkResult(ResourceStatus.Loading)
        networkResult.showLoading()
        viewModelScope.async(dispatchers.network) {
            val result = locksApiManager.loadLocksLogs(
                lockId,
                workplaceId,
                DateUtils.formatIsoDateTime(dateFrom),
                DateUtils.formatIsoDateTime(dateTo)
            )
            asyncResult = result
            if (result.dataState == ResourceStatus.Success) {
                fetchedData.postValue(result.data?.toModel())
            }
        }.invokeOnCompletion {
            ErrorLog.log(it)
            networkResult.postValue(asyncResult)
        }
    }

    /**
     * On success, the fetched values keep everything except their selection, which becomes the
     * sheet's current range and identifier, so the picker opens on that range.
     */
    fun loadDatePickerInitValuesAsync() = viewModelScope.async(dispatchers.network) {
        val result = datePickerApiManager.loadWorkplaceDatePickerInitValues(
            workplaceId,
            WorkplaceDetailScreenType.LOCKS_OVERVIEW
        )
        if (result.dataState == ResourceStatus.Success) {
            setDatePickerInitValues(
                result.data
                    ?.toDatePickerInitValues()
                    ?.copy(
                        selection = DatePickerInitValues.Selection(
                            from = dateFrom,
                            to = dateTo,
                            identifier = dateInitSelectionIdentifier
                        )
                    )
            )
        } else {
            // Only failures are posted here, and a successful load sets the picker values without
            // posting a status.
            networkResult.postValue(result)
        }
    }
}
