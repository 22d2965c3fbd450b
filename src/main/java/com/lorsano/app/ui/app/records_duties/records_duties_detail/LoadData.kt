package com.lorsano.app.ui.app.records_duties.records_duties_detail

import app.factory.jallatro.JallaTroDetailViewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import loading.startLoading
import loading.stopLoading

suspend fun JallaTroDetailViewModel.loadData() {
    isLoadingLiveData.postValue(false)
    startLoading(resultLiveData)
    // Each deferred is awaited in order, so stopLoading runs only after loadInitData has returned.
    listOf(
        viewModelScope.async(dispatchers.io) {
            loadInitData()
        },
    ).map { deferred ->
        deferred.invokeOnCompletion(LoadDataErrorLogger)
        deferred.await()
    }
    stopLoading(resultLiveData)
    isLoadingLiveData.postValue(true)
}
