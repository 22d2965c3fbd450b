/*
 * Reloads every data source on a background coroutine, with a loading indicator shown around the
 * waits; setting a search query stores it as a string and triggers that reload.
 */
package com.lorsano.app.ui.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import extensions.hideLoading
import extensions.showLoading
import timber.log.Timber

abstract class BaseSearchViewModel : BaseDateSelectViewModel() {

    abstract val dataSources: List<Deferred<Any>>

    var searchQuery = ""

    fun loadAllData() {
        viewModelScope.launch(dispatchers.io) {
            resultLiveData.showLoading()
            // Wait for every source in turn and log whatever it completed with
            dataSources.forEach { source ->
                source.await()
                // The handler is registered after await, so the source is already complete and the
                // handler runs at once, logging its failure cause or null.
                source.invokeOnCompletion { Timber.d(it) }
            }
            resultLiveData.hideLoading()
        }
    }

    fun setSearchQuery(query: CharSequence) {
        this.searchQuery = query.toString()
        loadAllData()
    }

}
