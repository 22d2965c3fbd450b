/*
 * Loads a tool's documents for the chosen date range, tag filter and sort, and publishes them
 * through LiveData. The base class runs the request lists, and the detail request loads the first
 * page with no search and the current documentTags. Each successful load stores the response
 * cursor in nextCursor, and loadNextPageDocuments feeds that cursor into the next load.
 */
package com.lorsano.app.ui.app.tools.tool_documents

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.models.Document
import app.api.models.DocumentResponse
import app.common.resource.DateUtils
import app.common.resource.ResourceStatus
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.documents.DocumentsApiManager
import com.lorsano.app.managers.tools.ToolsApiManager
import app.network.ServerApi
import app.secure.storage.GartaTixStore
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.services.tools.model.ToolScreenType
import com.lorsano.app.ui.base.BaseToolViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ToolDocumentsViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val toolsApiManager: ToolsApiManager,
    override val server: ServerApi,
    private val documentsApiManager: DocumentsApiManager,
    override val secureDataSource: GartaTixStore,
) : BaseToolViewModel() {

    var documentTags : List<DocumentTag> = emptyList()
    /**
     * sortBy and sortOrder are sent unchanged on every load, even while still empty.
     */
    var sortBy : String = ""
    var sortOrder : String = ""

    val documentsResponse = MutableLiveData<DocumentResponse>()
    val documentList = MutableLiveData<List<Document>>()
    val hasNextPage = MutableLiveData<Boolean>()
    /**
     * Overwritten after each successful load, so it holds the cursor from the latest response.
     */
    var nextCursor: String? = ""

    override fun getToolDetailRequests(): List<Deferred<Unit?>> {
        return listOf(
            loadDocumentsAsync(null, documentTags)
        )
    }
    override fun getToolDataRequests() = listOf(
        loadToolDetailAsync(),
        loadToolDatePickerInitValuesAsync(ToolScreenType.DOCUMENTS),
    )

    fun loadDocumentsAsync(search: String?, tags: List<DocumentTag>?): Deferred<Unit> {
        var tagFilter: String? = null
        if (!tags.isNullOrEmpty()) {
            // Tags with ids 3 and 7 give "3,7", while a null or empty list leaves the filter null.
            tagFilter = tags.joinToString(",") { it.id.toString() }
        }
        // Runs on the network dispatcher, so callers must await the Deferred before relying on the
        // posted LiveData.
        return viewModelScope.async(dispatchers.network) {
            val result = documentsApiManager.loadUnitDocuments(
                toolId,
                DateUtils.formatIsoDateTime(dateFrom),
                DateUtils.formatIsoDateTime(dateTo),
                search,
                tagFilter,
                sortBy,
                sortOrder
            )
            if (result.dataState == ResourceStatus.Success) {
                // Without a search value the whole response is published, otherwise only its documents
                if (search.isNullOrEmpty()) {
                    documentsResponse.postValue(result.data?.resolve(server))
                } else {
                    documentList.postValue(result.data?.resolve(server)?.documents)
                }
                // A null cursor becomes "", which posts false, while a cursor such as "abc" posts
                // true.
                hasNextPage.postValue((result.data?.nextCursor ?:"").isNotBlank())
                nextCursor = result.data?.nextCursor
            } else {
                // On failure no document data is posted and nextCursor keeps its previous value.
                resultLiveData.postValue(result)
            }
        }
    }

    fun loadNextPageDocuments(tags: List<DocumentTag>)  {
        viewModelScope.launch {
            // The cursor is passed as the search argument, so a non-empty cursor routes results to
            // documentList instead of documentsResponse.
            loadDocumentsAsync(nextCursor, tags).await()
        }
    }
}
