/*
 * Fetches parameter options for a type and the selected record, leaving the two remaining
 * arguments null. On success it stores them in parametersOptions without posting; on failure it
 * posts the response to resultLiveData.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

import app.factory.jallatro.JallaTroDetailViewModel

import app.common.resource.ResourceStatus

suspend fun JallaTroDetailViewModel.loadOptionsForTypeAsync(
    type: String
) {
    val response = jallaTroApiManager.loadOptionsForType(
        selectedRecordId,
        type,
        null,
        null
    )
    if (response.dataState == ResourceStatus.Success) {
        parametersOptions = response.data?.results?.map {
            it.toSelectorOption()
        }
    } else {
        resultLiveData.postValue(response)
    }
}
