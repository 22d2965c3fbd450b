/*
 * Base view model for tool screens that loads a tool's detail and date-picker options through
 * ToolsApiManager on the IO dispatcher and publishes them to LiveData. Subclasses supply the
 * deferred requests, and loadAllData awaits them between the loading-state calls on
 * resultLiveData. toolId must be assigned before any loader runs, because both loaders read it. A
 * non-success result goes to resultLiveData and leaves the other state unchanged.
 */
package com.lorsano.app.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.managers.tools.ToolsApiManager
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.services.tools.model.ToolScreenType
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import logging.ErrorLog
import app.network.ServerApi
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore
import api.tools.AvailableBookmark
import extensions.hideLoading
import extensions.showLoading

abstract  class BaseToolViewModel : BaseDateSelectViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so both
     * loaders depend on it being set first.
     */
    lateinit var toolId: String

    var toolLabel: String? = null

    var workplaceId: String? = null

    var workplaceDescriptor: WorkplaceDescriptor? = null

    val tool = MutableLiveData<Tool?>()

    val availableBookmarks = SingleLiveEvent<List<AvailableBookmark>>()

    val allDataLoaded = MutableLiveData(false)

    /**
     * The subclass supplies these, and loadAllData awaits them before any detail request.
     */
    abstract fun getToolDataRequests(): List<Deferred<Any?>>

    fun loadAllData() {
        viewModelScope.launch(dispatchers.io) {
            // allDataLoaded is false while requests run and turns true once all have been awaited.
            allDataLoaded.postValue(false)
            // A Deferred created with async starts at once, so awaiting in list order does not run
            // the requests one after another.
            resultLiveData.showLoading()
            // each request is awaited in turn; failures are only logged by the completion handler
            val dataRequests = getToolDataRequests().map {
                it.invokeOnCompletion { error -> ErrorLog.log(error) }
                it.await()
            }
            // These are awaited only after every data request has returned.
            val toolRequests = getToolDetailRequests().map {
                it.invokeOnCompletion { error -> ErrorLog.log(error) }
                it.await()
            }
            // This is reached only when every await above has returned without throwing.
            resultLiveData.hideLoading()
            allDataLoaded.postValue(true)
        }
    }

    abstract val toolsApiManager: ToolsApiManager

    abstract fun getToolDetailRequests(): List<Deferred<Any?>>

    abstract val secureDataSource: GartaTixStore

    abstract val server: ServerApi

    /**
     *  loader of tool detail configuration
     */
    fun loadToolDetailAsync() = viewModelScope.async(dispatchers.io) {
        // The tool is looked up by toolId; on success the data is mapped into a Tool.
        val result = toolsApiManager.loadTool(toolId = toolId)
        if (result.dataState == ResourceStatus.Success) {
            // The mapping receives the server base URL; if the data is null, the tool is null and
            // is still posted.
            val tool = result.data?.toTool(server.baseUrl())
            availableBookmarks.postValue(tool?.availableBookmarks)
            this@BaseToolViewModel.tool.postValue(tool)
        } else {
            // On failure the result is posted, and tool and availableBookmarks keep their previous
            // values.
            resultLiveData.postValue(result)
        }
    }

    /**
     *  loader of tool date picker options
     */
    fun loadToolDatePickerInitValuesAsync(screenType: ToolScreenType) =
        viewModelScope.async(dispatchers.io) {
            // toolId is sent as the storage item id, together with the requested screen type.
            val result = toolsApiManager.loadStorageItemDatePickerInitValues(
                storageItemId = toolId,
                screenType = screenType,
            )
            if (result.dataState == ResourceStatus.Success) {
                // A successful result with no data resets the picker values to null.
                if (result.data == null) {
                    setDatePickerInitValues(null)
                } else {
                    // The loaded values pass through applySelection with secureDataSource
                    // before they reach the picker.
                    val datePickerInitValues = applyLastSelection(
                        secureDataSource,
                        result.data.toDatePickerInitValues(),
                    )
                    setDatePickerInitValues(datePickerInitValues)
                }
            } else {
                // On failure the current picker values stay as they are.
                resultLiveData.postValue(result)
            }
        }

}
