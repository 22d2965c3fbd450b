/*
 * Holds one workplace's tools and filters them by type and search text. Content loaders fetch tool
 * groups on the network dispatcher, post display groups to tools and keep the raw groups in
 * toolGroups. Initial loaders also fetch the workplace detail and the type options. filterTools
 * rebuilds the groups from toolGroups using selectedIndex and filterOptions, so both must be
 * loaded first, and showToolGroups publishes the non-empty result.
 */
package com.lorsano.app.ui.app.workplace_detail.tools

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import app.common.resource.ResourceStatus
import app.network.ServerApi
import app.secure.storage.GartaTixStore
import app.tools.group.ToolsGroup
import api.tools.ApiToolsGroup
import api.tools.ApiType
import api.tools.ToolsType
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.tools.ToolsApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import utils.filterToolList

class WorkplaceToolsViewModel(
    override val workplacesApiManager: WorkplacesApiManager,
    val secureDataSource: GartaTixStore,
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    val server: ServerApi,
    val toolsApiManager: ToolsApiManager,
    override val datePickerApiManager: DatePickerApiManager
) : BaseWorkplaceDetailViewModel() {

    override val settings get() = server
    override val preferences get() = secureDataSource

    /**
     * Raw groups from the last successful load; filterTools rebuilds from this list, not from
     * tools.
     */
    internal var toolGroups = listOf<ApiToolsGroup>()
    val tools: MutableLiveData<List<ToolsGroup>> = MutableLiveData()
    val filterOptions: MutableLiveData<List<ToolsType>> = MutableLiveData()
    /**
     * For example, selectedIndex 3 takes the id of filterOptions entry 2.
     */
    internal var selectedIndex = 0

    /**
     * This is a getter, so each read launches a new tool request in viewModelScope.
     */
    override val contentLoaders
        get() = listOf(viewModelScope.async(dispatchers.network) {
            toolsApiManager.loadTools(workplaceId).also { groupsSource ->
                if (groupsSource.dataState == ResourceStatus.Success) {
                    tools.postValue(groupsSource.data?.map { it.toGroup(server.baseUrl()) }
                        ?.filter { it.count > 0 })
                    // A null payload leaves an empty list, so a later filter shows no groups.
                    toolGroups = groupsSource.data?.toMutableList() ?: mutableListOf()
                } else {
                    // On failure the result goes to resultData and toolGroups keeps its earlier
                    // value.
                    resultData.postValue(groupsSource)
                }
            }
            // Yields Unit, so outcomes travel only through the LiveData fields.
            Unit
        })

    override val initialLoaders get() = listOf(
        loadWorkplaceDetailAsync(),
        viewModelScope.async(dispatchers.network) {
            toolsApiManager.loadToolTypeOptions().also {
                if (it.dataState == ResourceStatus.Success) {
                    // On failure filterOptions keeps its previous value.
                    filterOptions.postValue(it.data?.map(ApiType::toTypeOption))
                }
            }
            Unit
        }
    )

    fun filterTools(searchedTool: String) {
        val filteredGroups = ArrayList<ApiToolsGroup>()
        // Index 0 means no type filter; the options list is shifted by one
        val typeId = if (selectedIndex != 0) filterOptions.value?.get(selectedIndex - 1)?.id else null
        for (group in toolGroups) {
            // Groups with null items keep a null tool list and count; showToolGroups drops them.
            val filteredTools = group.items?.let { filterToolList(typeId, searchedTool, it) }
            filteredGroups.add(ApiToolsGroup(group.color, group.name, filteredTools?.size, filteredTools))
        }
        showToolGroups(filteredGroups)
    }

    fun showToolGroups(groups: List<ApiToolsGroup>) {
        // Sets value directly, so this must run on the main thread; empty groups are hidden.
        tools.value = groups.filter { !it.items.isNullOrEmpty() }
            .map { it.toGroup(server.baseUrl()) }
    }
}
