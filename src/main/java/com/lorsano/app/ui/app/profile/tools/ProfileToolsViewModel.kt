/*
 * Backs the profile tools screen: it loads the person's current tools and a cursor-paged list of
 * GarneTor movements, publishes them through LiveData and sends confirm or decline decisions for
 * single movements. The request lists it overrides are getters, so the base view model receives
 * new Deferred jobs each time it reads them. Paging state lives in nextPageToken and lastQuery,
 * which loadGarneTor reads and updates.
 */
package com.lorsano.app.ui.app.profile.tools

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.tools.ApiTool
import api.tools.ApiGarneTor
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.profile.ProfileApiManager
import com.lorsano.app.managers.tools.ToolsApiManager
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType
import com.lorsano.app.ui.base.BaseProfileDetailViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.tools.model.ConstructionItem
import app.common.resource.ResourceStatus.Success
import app.common.resource.DateUtils
import app.network.ServerApi
import app.secure.storage.GartaTixStore

class ProfileToolsViewModel(
    private val server: ServerApi,
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val profileApiManager: ProfileApiManager,
    private val toolsApiManager: ToolsApiManager,
    private val secureDataSource: GartaTixStore,
) : BaseProfileDetailViewModel() {

    /**
     * Holds the cursor from the last successful loadGarneTor and is what loadNextGarneTor passes
     * on.
     */
    var nextPageToken: String? = null
    /**
     * Sent as the query argument of every loadPersonGarneTor call, so changing it affects both
     * first-page and later-page loads.
     */
    var lastQuery: String = ""

    val toolsLiveData = MutableLiveData<List<Tool>>()
    val searchResults = MutableLiveData<List<ConstructionItem>>()
    val movements = MutableLiveData<List<ConstructionItem>>()
    /**
     * Replaced with a copy of the loaded tools on each successful default load, or an empty list
     * when the server returns no data.
     */
    var selectedTools: List<Tool> = emptyList()

    override val profileRepository: ServerApi
        get() = server

    override val datePickerRepository: GartaTixStore
        get() = secureDataSource

    /**
     * Each read starts a new first-page GarneTor load, because async is called inside the getter.
     */
    override val extraRequests: List<Deferred<Any>>
        get() = listOf(loadGarneTor(null))

    override val primaryRequests: List<Deferred<Unit>> get() = listOf(
        loadProfileAsync(),
        loadProfileHeaderAsync(),
        loadProfileDatePickerInitValuesAsync(ProfileDetailScreenType.TOOLS)
    )

    override val defaultRequests: List<Deferred<Any>> get() = listOf(
        viewModelScope.async(dispatchers.network) {
            val result = toolsApiManager.loadPersonActualTools(null, null)
            if (result.dataState == Success) {
                val apiTools: List<ApiTool>? = result.data
                // Each ApiTool is converted with the server base URL.
                val tools = apiTools?.map { it.toTool(server.baseUrl()) }
                toolsLiveData.postValue(tools)
                selectedTools = tools?.toMutableList() ?: mutableListOf()
            } else {
                // On failure only the result is reported; toolsLiveData and selectedTools keep
                // their previous values.
                resultLiveData.postValue(result)
            }
        },
        loadGarneTor(null)
    )

    fun loadGarneTor(
        cursor: String? = null,
    ) = viewModelScope.async(dispatchers.network) {
        // These locals shadow the inherited dateFrom and dateTo, which are formatted as ISO
        // date-times for the request.
        val dateFrom = DateUtils.formatIsoDateTime(dateFrom)
        val dateTo = DateUtils.formatIsoDateTime(dateTo)
        val result = toolsApiManager.loadPersonGarneTor(
            null,
            null,
            dateFrom,
            dateTo,
            cursor,
            lastQuery
        )
        if (result.dataState == Success) {
            val newData: ApiGarneTor? = result.data
            // A null cursor from the server leaves nextPageToken null, and the next call to
            // loadNextGarneTor then reloads the first page into searchResults.
            nextPageToken = newData?.nextCursor
            val modelData = newData?.results?.map {
                it.toToolMovement(server.baseUrl()).toPersonToolMovement()
            }
            // Without a cursor this is the first page; later pages go to the movements list
            if (cursor.isNullOrBlank()) {
                searchResults.postValue(modelData)
            } else {
                movements.postValue(modelData)
            }
        } else {
            // A failed page leaves nextPageToken and both lists unchanged.
            resultLiveData.postValue(result)
        }
    }

    fun loadNextGarneTor() {
        viewModelScope.launch {
            // Awaiting inside launch makes the page load run to completion here; its value is not
            // used.
            loadGarneTor(cursor = nextPageToken).await()
        }
    }

    fun sendToolConfirmation(
        isConfirmed: Boolean,
        movementId: String,
    ) {
        viewModelScope.launch {
            if (isConfirmed) toolsApiManager.sendConfirm(movementId)
            else toolsApiManager.sendDecline(movementId)
            // The data reload runs after the send call returns, whatever the call's result was,
            // because that result is not checked.
            loadData()
        }
    }
}
