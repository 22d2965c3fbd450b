/*
 * Loads a workplace's selectable items and keeps two lists: galriTixItems holds everything loaded,
 * and filteredItems holds what the fragment displays. The item request is given to the base class
 * as a content loader and runs on the network dispatcher. On success both lists receive the mapped
 * items, and on failure the response goes to networkResult for the fragment to handle. Search
 * queries rebuild filteredItems from galriTixItems.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_selector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import app.workplace.selector.GalriTixItem
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import app.common.resource.ResourceStatus
import app.api.dto.ApiGalriTixItem
import javax.inject.Inject
import kotlinx.coroutines.async
import app.secure.storage.GartaTixStore
import app.network.ServerApi

class GalriTixBottomViewModel @Inject constructor(
    secureDataSource: GartaTixStore,
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val datePickerApiManager: DatePickerApiManager,
    override val workplacesApiManager: WorkplacesApiManager,
    server: ServerApi
) : BaseWorkplaceDetailViewModel() {

    /**
     * These expose the constructor dependencies under the names the base class declares.
     */
    override val preferences = secureDataSource
    override val settings = server

    val galriTixItems = MutableLiveData<List<GalriTixItem>?>()
    val filteredItems = MutableLiveData<List<GalriTixItem>?>()

    /**
     * Stays OVERVIEW until the fragment copies the value from the navigation arguments.
     */
    var screenType: WorkplaceDetailScreenType = WorkplaceDetailScreenType.OVERVIEW

    override val initialLoaders
        get() = listOf(
            loadWorkplaceDetailAsync()
        )

    /**
     * The getter builds a new list on each read, so every access calls loadGalriTixItemsAsync and
     * starts a new coroutine.
     */
    override val contentLoaders
        get() = listOf(
            loadGalriTixItemsAsync()
        )

    private fun loadGalriTixItemsAsync() = viewModelScope.async(dispatchers.network) {
        // Uses whatever workplaceId and screenType hold when the coroutine runs.
        val galriTixItemsResponse = workplacesApiManager.loadGalriTixItems(workplaceId, screenType.value)
        if (galriTixItemsResponse.dataState == ResourceStatus.Success) {
            // Null data maps to null, which the fragment displays as an empty list.
            val items = galriTixItemsResponse.data?.map(ApiGalriTixItem::asDomainModel)
            // postValue is used because this code runs on the network dispatcher rather than the
            // main thread.
            galriTixItems.postValue(items)
            filteredItems.postValue(items)
        } else {
            // On failure the previously loaded lists are left unchanged.
            networkResult.postValue(galriTixItemsResponse)
        }
    }

    fun onSearchQueryChanged(query: CharSequence) {
        // Filtering starts only from two characters; shorter queries show all items
        if (query.length >= 2) {
            val queryString = query.toString()
            // Matching ignores case. For example, "ab" matches the label "Lab A". Tags are matched
            // against their toString text. If nothing has loaded yet, the result is null.
            filteredItems.postValue(
                galriTixItems.value
                    ?.filter { item ->
                        item.label.contains(queryString, ignoreCase = true) ||
                            item.place.contains(queryString, ignoreCase = true) ||
                            item.tags.toString().contains(queryString, ignoreCase = true)
                    }
            )
        } else if (query.isEmpty()) {
            // Restores the full loaded list.
            filteredItems.postValue(galriTixItems.value)
        } else {
            filteredItems.postValue(galriTixItems.value)
        }
    }

}
