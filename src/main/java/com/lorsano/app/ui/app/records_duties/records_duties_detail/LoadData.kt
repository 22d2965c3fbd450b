/*
 * Runs the initial detail load on the IO dispatcher, wrapped in loading-state updates. Before the
 * load, resultLiveData is set to loading and isLoadingLiveData gets false; after the load
 * completes, they get idle and true.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

import app.factory.jallatro.JallaTroDetailViewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import loading.setIdle
import loading.setLoading

suspend fun JallaTroDetailViewModel.loadData() {
    isLoadingLiveData.postValue(false)
    resultLiveData.setLoading()
    listOf(
        viewModelScope.async(dispatchers.io) {
            loadInitData()
        },
    ).map { deferred ->
        deferred.invokeOnCompletion(LoadDataErrorLogger)
        // await rethrows a failure from the load, and the two closing updates are then skipped.
        deferred.await()
    }
    resultLiveData.setIdle()
    isLoadingLiveData.postValue(true)
}
