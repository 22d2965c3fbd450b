/*
 * Fetches base types from the API manager. On success it maps them to record-duty base types and
 * posts them to typeOptionsLiveData; otherwise it posts the failed response to resultLiveData.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

import app.factory.jallatro.JallaTroDetailViewModel

import app.common.resource.ResourceStatus

suspend fun JallaTroDetailViewModel.loadBaseTypes() {
    val baseTypesResponse = jallaTroApiManager.loadJallaTroBaseType()
    if (baseTypesResponse.dataState == ResourceStatus.Success) {
        // Null data posts null, not an empty list.
        typeOptionsLiveData.postValue(
            baseTypesResponse.data?.map { it.toRecordDutyBaseType() })
    }else {
        resultLiveData.postValue(baseTypesResponse)
    }
}
