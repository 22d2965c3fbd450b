/*
 * Loads tool groups and tool type options from the server in parallel, keeps the raw groups in
 * allTools, and publishes display-ready groups through the tools LiveData. loadData waits for both
 * requests and then runs filterTools on the main dispatcher. filterTools rebuilds every group from
 * allTools using the selected page and the search text. Confirming or declining a lend reloads
 * everything with an empty search.
 */
package com.lorsano.app.ui.app.tools.tools

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.tools.ApiToolsGroup
import api.tools.ToolsType
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.tools.ToolsApiManager
import extensions.hideLoading
import extensions.showLoading
import utils.filterToolList
import app.tools.group.ToolsGroup
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.ErrorLog
import app.common.resource.ResourceStatus
import app.network.ServerApi

class ToolsViewModel(
    private val server: ServerApi,
    private val dispatchers: AppModule.AppCoroutineDispatchers,
    private val toolsApiManager: ToolsApiManager
) : BaseViewModel() {

    val tools = MutableLiveData<List<ToolsGroup>>()

    /**
     * Unfiltered groups from the last successful load; filterTools always starts from this list,
     * so repeated searches never narrow each other.
     */
    var allTools: List<ApiToolsGroup> = emptyList()

    val toolTypeOptions = MutableLiveData<List<ToolsType>>()

    // 0 shows every type, otherwise the 1-based position in toolTypeOptions
    var page = 0

    /**
     * Posted false when a load starts and true once both requests have finished.
     */
    val loading = MutableLiveData(false)

    fun loadData(withSearchText: String) {
        viewModelScope.launch(dispatchers.network) {
            loading.postValue(false)
            networkResult.showLoading()
            // Both requests run in parallel; the filter is applied once both have finished
            listOf(
                viewModelScope.async(dispatchers.network) {
                    // On success the unfiltered groups are posted at once, before the filtered
                    // list replaces them; any other status is forwarded to networkResult.
                    toolsApiManager.loadTools(null).let { state ->
                        when (state.dataState) {
                            ResourceStatus.Success -> {
                                state.data.let { network ->
                                    tools.postValue(network?.map { it.toGroup(server.baseUrl()) })
                                    // Null data becomes an empty list, so a later filter yields no
                                    // groups.
                                    allTools = network?.toMutableList() ?: mutableListOf()
                                }
                            }

                            else -> networkResult.postValue(state)
                        }
                    }
                },
                viewModelScope.async(dispatchers.network) {
                    toolsApiManager.loadToolTypeOptions().let { state ->
                        when (state.dataState) {
                            ResourceStatus.Success -> {
                                state.data?.map { it.toTypeOption() }?.let {
                                    toolTypeOptions.postValue(it)
                                }
                            }

                            else -> networkResult.postValue(state)
                        }
                    }
                }
            ).forEach {
                // Deferreds are awaited in list order, and each one passes its completion cause to
                // ErrorLog.log.
                it.invokeOnCompletion { thr -> ErrorLog.log(thr) }
                it.await()
            }
            networkResult.hideLoading()
            loading.postValue(true)
            // Switched to main because updateTools assigns tools.value directly rather than
            // posting.
            withContext(dispatchers.main) { filterTools(withSearchText) }
        }
    }

    fun filterTools(searchedTool: String) {
        updateTools(ArrayList<ApiToolsGroup>().apply {
            // For example, page 2 selects the id of toolTypeOptions[1]; page 0 or unloaded options
            // give a null type.
            val typeId = if (page != 0) toolTypeOptions.value?.get(page - 1)?.id else null
            allTools.forEach { toolsGroup ->
                val filteredTools = toolsGroup.items?.let {
                    filterToolList(typeId, searchedTool, it)
                }
                // A group with null items is still added, with null count and items.
                add(
                    ApiToolsGroup(
                        count = filteredTools?.size,
                        color = toolsGroup.color,
                        name = toolsGroup.name,
                        items = filteredTools
                    )
                )
            }
        })
    }

    fun updateTools(list: List<ApiToolsGroup>) {
        // Drops groups whose items are null or were all filtered out.
        tools.value = list.filter { it.items.isNullOrEmpty().not() }
            .map { it.toGroup(server.baseUrl()) }
    }

    fun sendConfirmLend(lendId: String) {
        viewModelScope.launch(dispatchers.network) {
            toolsApiManager.sendConfirm(lendId)
            // Reloading with an empty search clears the search text but leaves page unchanged.
            loadData("")
        }
    }

    fun sendDeclineLend(lendId: String) {
        viewModelScope.launch(dispatchers.network) {
            toolsApiManager.sendDecline(lendId)
            loadData("")
        }
    }

}
