/*
 * Loads paged document lists in three forms, each limited to the inherited date range and filtered
 * by tags, search text and sort order: a flat list of all documents or of one unit's (chosen by
 * selectedParameter), a grouped list, and a per-unit list. loadAllData first fetches the
 * date-picker start values and waits for them, so the documents request uses the restored range;
 * loadContentData skips that step. Each loader posts first pages and later pages to different
 * LiveData fields, keeps the next-page cursor in a shared mutable field, and reports failures
 * through resultLiveData. Next-page calls read the cursors that an earlier load stored.
 */
package com.lorsano.app.ui.app.documents

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.documents.DocumentsApiManager
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.services.selector_options.ParametersSelectorOption
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import extensions.hideLoading
import extensions.showLoading
import logging.logError
import app.api.models.Document
import app.api.models.DocumentResponse
import app.api.models.GroupedDocumentResponse
import app.api.models.UnitGroupedDocument
import app.network.ServerApi
import app.common.resource.ResourceStatus
import app.common.resource.formatIsoDateTime
import app.secure.storage.GartaTixStore

class DocumentsViewModel(
  override val dispatchers: AppModule.AppCoroutineDispatchers,
  val server: ServerApi,
  val datePickerApiManager: DatePickerApiManager,
  val documentsApiManager: DocumentsApiManager,
  val secureDataSource: GartaTixStore,
) : BaseDateSelectViewModel() {

  /**
   * Set to true by loadAllData and cleared by any loader that succeeds; nothing in this class
   * reads it.
   */
  var isLoading = false
  var selectedParameter: ParametersSelectorOption? = null
  /**
   * Cursor for the per-unit list. loadAllData resets it to null, and loadUnitDocumentsAsync sends
   * it and then replaces it with the response's nextCursor.
   */
  var nextPageUrl: String? = null
  var selectedTags: List<DocumentTag> = emptyList()
  var searchQuery: String = ""
  var sortOrder: String = ""

  /**
   * A first flat page is posted here as the whole response; later pages post only their documents
   * to documents, so observers can tell a reset from an append.
   */
  val documentsResponse = MutableLiveData<DocumentResponse>()
  val documents = MutableLiveData<List<Document>>()
  val hasNextPage = MutableLiveData<Boolean>()

  val unitDocuments = MutableLiveData<List<Document>>()
  var constructionId = ""
  var unitId = ""
  /**
   * Sent as the upper date bound of per-unit loads in place of dateTo; nothing here assigns it.
   */
  var nextDatetimeTo: String? = null

  val groupedDocuments = MutableLiveData<GroupedDocumentResponse>()
  val unitGroupedDocuments = MutableLiveData<List<UnitGroupedDocument>>()
  val hasNextGroupedPage = MutableLiveData<Boolean>()
  /**
   * Both cursors start as an empty string, which the loaders treat like null, so a next-page call
   * made before any load posts its result as a first page.
   */
  var nextCursor: String? = ""
  var nextGroupedCursor: String? = ""

  /**
   * Grouped plus unit-grouped selects the per-unit list, grouped alone selects the grouped list,
   * and anything else selects the flat list. The per-unit loader takes tags already joined: ids 3
   * and 7 become "3,7", and no tags give null. The single Deferred is wrapped in a list so callers
   * can await every case the same way.
   */
  fun loadDocumentsDeferred(isGrouped: Boolean, isUnitGroupedDocs: Boolean): List<Deferred<Unit>> {
    val deferredDocuments = if (isGrouped) {
      if (isUnitGroupedDocs) {
        val tags = if (selectedTags.isNotEmpty()) selectedTags.joinToString(",") { it.id.toString() } else null
        loadUnitDocumentsAsync(tags)
      } else {
        loadGroupedDocumentsAsync(null, selectedTags)
      }
    } else {
      loadDocumentsAsync(null, selectedTags)
    }
    return listOf(deferredDocuments)
  }

  fun loadAllData(isGrouped: Boolean) {
    isLoading = true
    nextPageUrl = null
    viewModelScope.launch(dispatchers.network) {
      showLoading(resultLiveData)
      val loadWorkPlace = viewModelScope.async(dispatchers.network) {
        val response = datePickerApiManager.loadGlobalDatePickerInitValues("DOCUMENTS")
        if (response.dataState == ResourceStatus.Success) {
          val values = response.data
          if (values == null) {
            // A success with no data still resets the start values to null instead of keeping
            // earlier ones.
            setDatePickerInitValues(null)
          } else {
            // The server's values are merged with the last selection held in secureDataSource
            // before they are applied.
            setDatePickerInitValues(
              BaseDateSelectViewModel.applyLastSelection(secureDataSource, values.toDatePickerInitValues())
            )
          }
        } else {
          resultLiveData.postValue(response)
        }
      }
      val deferredList = listOf(loadWorkPlace)
      // Awaiting here, before the documents load starts, makes that request read the date range
      // set above; the completion handler is also called with a null throwable on normal
      // completion.
      deferredList.map { deferred ->
        deferred.invokeOnCompletion { throwable ->
          logError(throwable)
        }
        deferred.await()
      }

      // A full load always passes false here, so it never selects the per-unit list.
      loadDocumentsDeferred(isGrouped, isUnitGroupedDocs = false).map { deferred ->
        deferred.invokeOnCompletion { throwable ->
          logError(throwable)
        }
        deferred.await()
      }
      hideLoading(resultLiveData)
    }
  }

  /**
   * Reloads only the documents with the current range; unlike loadAllData it leaves nextPageUrl as
   * it is, so a per-unit load resumes from the stored cursor.
   */
  fun loadContentData(isGrouped: Boolean, isUnitGroupedDocs: Boolean) {
    viewModelScope.launch(dispatchers.network) {
      showLoading(resultLiveData)
      loadDocumentsDeferred(isGrouped, isUnitGroupedDocs)
        .map { deferred ->
          deferred.invokeOnCompletion { throwable ->
            logError(throwable)
          }
          deferred.await()
        }

      hideLoading(resultLiveData)
    }
  }

  fun loadDocumentsAsync(nextUrl: String?, tags: List<DocumentTag>?): Deferred<Unit> {
    val selectedTagsString = if (!tags.isNullOrEmpty()) tags.joinToString(",") { it.id.toString() } else null
    return viewModelScope.async(dispatchers.network) {
      // The endpoint is chosen from this snapshot, while the cursor handling below reads
      // selectedParameter again.
      val param = selectedParameter
      val response = if (param != null) {
        documentsApiManager.loadUnitDocuments(
          unitId = param.id,
          dateFrom = dateFrom.formatIsoDateTime(),
          dateTo = dateTo.formatIsoDateTime(),
          nextUrl = nextUrl,
          selectedTags = selectedTagsString,
          searchQuery = searchQuery,
          sortOrder = sortOrder
        )
      } else {
        documentsApiManager.loadDocuments(
          dateFrom = dateFrom.formatIsoDateTime(),
          dateTo = dateTo.formatIsoDateTime(),
          nextUrl = nextUrl,
          selectedTags = selectedTagsString,
          searchQuery = searchQuery,
          sortOrder = sortOrder
        )
      }
      if (response.dataState == ResourceStatus.Success) {
        // isLoading is cleared only on success. A failed response leaves it true and only reports
        // the failure through resultLiveData.
        isLoading = false
        val serverResponse = response.data
        if (nextUrl.isNullOrEmpty()) {
          documentsResponse.postValue(serverResponse?.resolve(server))
        } else {
          documents.postValue(serverResponse?.resolve(server)?.documents)
        }
        // The global endpoint returns next as a URL, while the unit endpoint returns nextCursor
        // directly. For example, next = "docs?cursor=abc&size=20" gives "abc". When next has no
        // '=', indexOf returns -1, so the cut starts at index 0.
        if (selectedParameter == null) {
          hasNextPage.postValue(serverResponse != null && !serverResponse.next.isNullOrBlank())
          // Cursor is the text between the first '=' and the first '&' (or the end) of the next page URL
          nextCursor = serverResponse?.next?.takeIf { it.isNotBlank() }?.let { next ->
            next.subSequence(next.indexOf("=") + 1, next.indexOf("&").takeIf { it >= 0 } ?: next.length).toString()
          }
        } else {
          hasNextPage.postValue(serverResponse != null && !serverResponse.nextCursor.isNullOrBlank())
          nextCursor = serverResponse?.nextCursor
        }
      } else {
        resultLiveData.postValue(response)
      }
    }
  }

  /**
   * Follows the flat loader's pattern: a first page goes to groupedDocuments and later pages post
   * only their results to unitGroupedDocuments. The cursor always comes from nextCursor.
   */
  fun loadGroupedDocumentsAsync(nextUrl: String?, tags: List<DocumentTag>?): Deferred<Unit> {
    val selectedTagsString = if (!tags.isNullOrEmpty()) tags.joinToString(",") { it.id.toString() } else null
    return viewModelScope.async(dispatchers.network) {
      val response = documentsApiManager.loadGroupedDocuments(
        dateFrom = dateFrom.formatIsoDateTime(),
        dateTo = dateTo.formatIsoDateTime(),
        nextUrl = nextUrl,
        selectedTags = selectedTagsString,
        searchQuery = searchQuery,
        sortOrder = sortOrder
      )
      if (response.dataState == ResourceStatus.Success) {
        isLoading = false
        val serverResponse = response.data
        if (nextUrl.isNullOrEmpty()) {
          groupedDocuments.postValue(serverResponse?.resolve(server))
        } else {
          unitGroupedDocuments.postValue(serverResponse?.resolve(server)?.results)
        }
        hasNextGroupedPage.postValue(serverResponse != null && !serverResponse.nextCursor.isNullOrBlank())
        nextGroupedCursor = serverResponse?.nextCursor
      } else {
        resultLiveData.postValue(response)
      }
    }
  }

  /**
   * Reads unitId, nextDatetimeTo and nextPageUrl from fields, and every page, first or later,
   * replaces unitDocuments.
   */
  private fun loadUnitDocumentsAsync(selectedTags: String?): Deferred<Unit> {
    return viewModelScope.async(dispatchers.network) {
      val response = documentsApiManager.loadUnitDocuments(
        unitId, dateFrom.formatIsoDateTime(), nextDatetimeTo, nextPageUrl,
        selectedTags, searchQuery, sortOrder
      )
      if (response.dataState == ResourceStatus.Success) {
        isLoading = false
        val serverResponse = response.data
        unitDocuments.postValue(serverResponse?.resolve(server)?.documents)
        nextPageUrl = serverResponse?.nextCursor
      } else {
        resultLiveData.postValue(response)
      }
    }
  }

  /**
   * The tags given here filter only this page; selectedTags stays unchanged.
   */
  fun loadNextPageDocuments(tags: List<DocumentTag>) {
    viewModelScope.launch(dispatchers.network) {
      loadDocumentsAsync(nextCursor, tags).await()
    }
  }

  fun loadNextPageGroupedDocuments(tags: List<DocumentTag>) {
    viewModelScope.launch(dispatchers.network) {
      loadGroupedDocumentsAsync(nextGroupedCursor, tags).await()
    }
  }
}
