/*
 * Loads workplace options a page at a time on the network dispatcher. The first page, requested
 * with an empty cursor through dataSources, goes to defaultOptions; later pages, requested by
 * loadNextOptions with the stored cursor, go to searchOptions. Each success updates nextCursor and
 * totalCount.
 */
package com.lorsano.app.ui.app.workplace_selector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.ui.base.BaseSearchViewModel
import com.lorsano.app.utils.SingleLiveEvent
import app.workplace.selector2.GalriTixItem
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.common.resource.ResourceStatus
import app.api.dto.OverviewWorkplacesResponse

/**
 * Page size, passed to the API manager as a string.
 */
const val WORKPLACE_SELECTOR_PAGINATION_LIMIT = "10"

class GalriTixViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    val apiManager: WorkplacesApiManager
) : BaseSearchViewModel() {

    val defaultOptions = MutableLiveData<List<GalriTixItem>>()
    val searchOptions = SingleLiveEvent<List<GalriTixItem>>()
    var searchQuery8: String? = null
    var totalCount: Int = 0
    /**
     * Starts empty rather than null so the pagination listener does not treat the list as finished
     * before any load.
     */
    var nextCursor: String? = ""

    /**
     * Each read creates a new request for the first page.
     */
    override val dataSources: List<Deferred<Unit>> get() {
        val dataCall = loadWorkplacesAsync("")
        return listOfNotNull(
            dataCall
        )
    }

    fun loadNextOptions() {
        viewModelScope.launch(dispatchers.network) {
            val after = nextCursor
            loadWorkplacesAsync(after).await()
        }
    }

    private fun loadWorkplacesAsync(after: String?): Deferred<Unit> =
        viewModelScope.async(dispatchers.network) {
            val resource = apiManager.loadWorkplacesPage(
                query = searchQuery,
                url = after,
                limit = WORKPLACE_SELECTOR_PAGINATION_LIMIT
            )
            if (resource.dataState == ResourceStatus.Success) {
                val data = resource.data as OverviewWorkplacesResponse?
                nextCursor = data?.results?.lastOrNull()?.id
                if (data != null) {
                    totalCount = data.count.toInt()
                }
                val results = data?.results?.map { result ->
                    result.toWorkplace()
                }
                // A blank cursor means the first page was loaded
                if (after.isNullOrBlank()) {
                    defaultOptions.postValue(results)
                } else {
                    searchOptions.postValue(results)
                }
            } else {
                // On failure the whole resource is posted and nextCursor is left as it was.
                resultLiveData.postValue(resource)
            }
        }

}
