/*
 * Holds a workplace documents screen's state and loads documents page by page. The base class's
 * content loaders fetch a first page with selectedTags, and loadNextPageDocuments requests later
 * pages using the cursor stored from the previous response. A first page is posted whole to
 * documentsPage, a later page only as its documents to documentItems, and failures go to
 * resultData.
 */
package com.lorsano.app.ui.app.workplace_detail.documents

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.documents.DocumentsApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.api.models.Document
import app.api.models.DocumentResponse
import app.network.ServerApi
import app.common.resource.ResourceStatus
import app.common.resource.DateUtils
import app.secure.storage.GartaTixStore

class WorkplaceDocumentsViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    val secureDataSource: GartaTixStore,
    val server: ServerApi,
    override val workplacesApiManager: WorkplacesApiManager,
    override val datePickerApiManager: DatePickerApiManager,
    val documentsApiManager: DocumentsApiManager
) : BaseWorkplaceDetailViewModel() {

    override val settings get() = server
    override val preferences get() = secureDataSource

    var selectedTags: List<DocumentTag> = listOf()

    var filterFrom: String = ""
    var filterTo: String = ""

    val documentsPage = MutableLiveData<DocumentResponse>()
    val documentItems = MutableLiveData<List<Document>>()
    val hasNextPage = MutableLiveData<Boolean>()

    /**
     * Starts empty, which loadDocumentsAsync treats like null, as a first-page request.
     */
    var nextPageToken: String? = ""

    /**
     * A getter, so each access starts a new async load with the current selectedTags and no page
     * token.
     */
    override val contentLoaders: List<Deferred<Unit>>
        get() = listOf(
           loadDocumentsAsync(null,selectedTags)
        )

    override val initialLoaders: List<Deferred<Unit>>
        get() = listOf(
            loadWorkplaceDetailAsync(),
            loadWorkplaceDatePickerInitValuesAsync(WorkplaceDetailScreenType.DOCUMENTS)
        )

    fun loadDocumentsAsync(
        pageToken: String?,
        tags: List<DocumentTag>?
    ): Deferred<Unit> {

        // Tags become a comma-joined id list, e.g. ids 3 and 7 give "3,7"; null or an empty list
        // sends no tag filter.
        val tagsString = if (tags.isNullOrEmpty()) null
        else tags.joinToString(",") { it.id.toString() }

        return viewModelScope.run {
            async(dispatchers.network) {
                val result = documentsApiManager.loadUnitDocuments(
                    workplaceId,
                    DateUtils.formatIsoDateTime(dateFrom),
                    DateUtils.formatIsoDateTime(dateTo),
                    pageToken,
                    tagsString,
                    filterFrom,
                    filterTo
                )

                if (result.dataState == ResourceStatus.Success) {
                    val data = result.data
                    // No token means a first page, which replaces the whole page value; with a
                    // token only the new page's documents are posted.
                    if (pageToken.isNullOrEmpty())
                        documentsPage.postValue(data?.resolve(server))
                     else
                        documentItems.postValue(data?.resolve(server)?.documents)

                    // True only when a response arrived with a non-blank cursor; a cursor of "" or
                    // null gives false.
                    hasNextPage.postValue(data != null && data.nextCursor?.isNotBlank() == true)
                    // Written from the network dispatcher; loadNextPageDocuments reads it as the
                    // next request's token.
                    nextPageToken = data?.nextCursor

                } else {
                    // Failures are posted to the base class's resultData; the page LiveData keep
                    // their previous values.
                    resultData.postValue(result)
                }
            }
        }
    }

  /**
   * Tags are passed in here rather than read from selectedTags; the load runs in viewModelScope
   * and the caller gets no Deferred.
   */
  fun loadNextPageDocuments(tags: List<DocumentTag>){
      viewModelScope.launch {
          loadDocumentsAsync(nextPageToken,tags).await()
      }
  }
}
