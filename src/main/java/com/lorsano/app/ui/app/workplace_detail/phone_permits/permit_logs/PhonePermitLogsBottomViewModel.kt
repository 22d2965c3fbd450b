/*
 * Fetches phone permit logs on the IO dispatcher, filtered by the search fields and the base view
 * model's date range. Results go to the general list when no permit id is given, otherwise to the
 * per-permit list. The loading state is shown first and replaced by the request's final result on
 * completion.
 */
package com.lorsano.app.ui.app.workplace_detail.phone_permits.permit_logs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.dto.PhonePermitLog
import app.api.dto.ApiPhonePermitLogsResponse
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import app.secure.storage.GartaTixStore
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import kotlinx.coroutines.async
import extensions.showLoading
import logging.ErrorLog

class PhonePermitLogsBottomViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    private val workplacesApiManager: WorkplacesApiManager,
    private val secureDataSource: GartaTixStore,
) : BaseDateSelectViewModel() {

    val permitLogs = MutableLiveData<List<PhonePermitLog>>()
    val permitLogsById = MutableLiveData<List<PhonePermitLog>>()
    /**
     * True only when the last successful response had a non-blank next link.
     */
    var hasNextPage = false

    /**
     * Search field to search permits
     */
    var permitNumber = ""
    var permitStatus = ""

    var page = 1
    fun loadMitaTixLogs(permitId: Int?) {

        // Starts as Loading, so the completion handler posts Loading if the call throws before
        // assigning.
        var result = NetworkResult<ApiPhonePermitLogsResponse>(ResourceStatus.Loading)
        loadingResult.showLoading()

        viewModelScope.async(dispatchers.io) {
            result = workplacesApiManager.loadPhonePermitLogs(permitNumber, permitStatus, dateFrom, dateTo, permitId)
            if (result.dataState == ResourceStatus.Success) {
                val response = result.data?.toDomain()
                // A null response also counts as blank here, which ends paging.
                if (!response?.next.isNullOrBlank()) {
                    page++
                    hasNextPage = true
                } else {
                    hasNextPage = false
                }

                if (permitId == null) {
                    permitLogs.postValue(response?.results)
                } else {
                    permitLogsById.postValue(response?.results)
                }
            } else {
                // Any non-success status resets the counter, e.g. from 3 back to 1.
                page = 1
            }
        }.invokeOnCompletion {
            // Runs once the request has finished, whether it failed or not
            ErrorLog.log(it)
            loadingResult.postValue(result)
        }
    }

}
