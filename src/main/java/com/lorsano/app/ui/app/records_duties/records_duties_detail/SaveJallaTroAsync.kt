/*
 * Saves record duty data through the API manager and routes the outcome. Success clears
 * eventsLiveData and sets idle, an Error status becomes detail errors on detailStateLiveData, and
 * any other status is posted to resultLiveData as is.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

import app.factory.jallatro.JallaTroDetailViewModel

import records.duty.ApiRecordDutyDetail
import records.duty.ApiRecordDutyDetailErrorResponse
import kotlinx.coroutines.withContext
import loading.setIdle
import app.common.resource.ResourceStatus

suspend fun JallaTroDetailViewModel.saveJallaTroAsync(jallaTroData: ApiRecordDutyDetail) {
    // Pending selections save against selectedRecordId; existing records save against searchQuery,
    // which must be non-null.
    val searchQueryParameter = if (isSelectionPending) {
        selectedRecordId
    } else {
        searchQuery!!
    }
    val response = jallaTroApiManager.saveJallaTro(
        isSelectionPending,
        searchQueryParameter,
        jallaTroData
    )

    if (response.dataState == ResourceStatus.Success) {
        // Assigning value directly must happen on the main thread, unlike postValue.
        withContext(dispatchers.main) {
            eventsLiveData.value = null
        }
        resultLiveData.setIdle()
    } else if (response.dataState == ResourceStatus.Error) {
        // An Error response must carry the error body here, or this cast throws.
        val responseMessage = response.data as ApiRecordDutyDetailErrorResponse
        detailStateLiveData.postValue(responseMessage.toRecordDutyDetailErrors())
        resultLiveData.setIdle()
    } else {
        resultLiveData.postValue(response)
    }
}
