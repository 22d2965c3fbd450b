/*
 * Loads a tool's movement history in pages, filtered by a date range and an optional workplace, on
 * the network dispatcher. The first page is requested through getToolDetailRequests with no
 * cursor. Later pages are requested through loadNextPageMovements, which reuses the cursor kept
 * from the previous response. nextPageToken and movementsLoaded carry state from one request to
 * the next.
 */
package com.lorsano.app.ui.app.tools.tool_movements

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.tools.ToolsApiManager
import com.lorsano.app.services.tools.model.ToolMovement
import com.lorsano.app.services.tools.model.ToolScreenType
import com.lorsano.app.ui.base.BaseToolViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.common.resource.DateUtils
import app.common.resource.ResourceStatus
import app.network.ServerApi
import app.secure.storage.GartaTixStore

class GarneTorViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val server: ServerApi,
    override val toolsApiManager: ToolsApiManager,
    override val secureDataSource: GartaTixStore,
) : BaseToolViewModel() {

    val movements = MutableLiveData<List<ToolMovement>?>()
    val filteredMovements = MutableLiveData<List<ToolMovement>?>()

    /**
     * Cursor from the last successful response; null until a first page succeeds, and left
     * unchanged by a failed request.
     */
    var nextPageToken: String? = null
    /**
     * Set to false when a request starts and to true once it returns, whether it succeeded or
     * failed.
     */
    var movementsLoaded = false

    fun loadNextPageMovements() {
        viewModelScope.launch {
            loadGarneTorAsync(nextPageToken).await()
        }
    }

    private fun loadGarneTorAsync(cursor: String?): Deferred<Unit> =
        viewModelScope.async(dispatchers.network) {
            movementsLoaded = false

            val result = toolsApiManager.loadGarneTor(
                toolId, workplaceDescriptor?.id,
                DateUtils.formatIsoDateTime(dateFrom), DateUtils.formatIsoDateTime(dateTo),
                cursor
            )

            movementsLoaded = true
            // On failure the whole result goes to resultLiveData, so a retry asks for the same
            // page.
            if (result.dataState == ResourceStatus.Success) {
                nextPageToken = result.data?.nextCursor

                // Each entry is converted using the server's base URL.
                val results = result.data?.results?.map { it.toToolMovement(server.baseUrl()) }
                // The first page (no cursor) goes to movements, later pages to filteredMovements
                if (cursor.isNullOrEmpty()) movements.postValue(results)
                else filteredMovements.postValue(results)

            } else resultLiveData.postValue(result)
        }

    override fun getToolDataRequests(): List<Deferred<Unit>> =
        listOf(
            loadToolDatePickerInitValuesAsync(ToolScreenType.MOVEMENTS),
            loadToolDetailAsync()
        )

    /**
     * A null cursor marks the first page, so these results are posted to movements.
     */
    override fun getToolDetailRequests(): List<Deferred<Unit>> =
        listOf(
            loadGarneTorAsync(null)
        )
}
