/*
 * Loads and searches OHS documents for one workplace in two lists: documents to fill, fetched
 * whole and filtered locally, and existing documents, fetched in cursor pages within the dateFrom
 * to dateTo range. contentLoaders and initialLoaders hand the base view model its Deferred loads,
 * and contentLoaders report their outcome through resultData. Results reach the UI through
 * LiveData: firstPageResponse for page one, documents for later pages, and hasNextPage with
 * nextCursor for paging. searchQuery is shared state read by every page request, so it must be set
 * before a reload for the server to filter on it.
 */
package com.lorsano.app.ui.app.workplace_detail.ohs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.ohs.OhsApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.network.ServerApi
import api.document.OhsDocument
import api.document.OhsDocumentToFill
import api.document.OhsListResponse
import app.common.resource.DateUtils
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore
import utils.ListUtils
import java.util.Locale

class VelteRiaViewModel(
    private val server: ServerApi,
    override val workplacesApiManager: WorkplacesApiManager,
    override val datePickerApiManager: DatePickerApiManager,
    private val secureDataSource: GartaTixStore,
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    private val ohsApiManager: OhsApiManager
) : BaseWorkplaceDetailViewModel() {

    // Both flags are cleared when a request starts and set again once it has finished.
    var isLoadingDocumentsToFill = false
    var isLoadingDocuments = false
    /**
     * Starts empty rather than null; a request with an empty cursor posts to firstPageResponse,
     * yet skips the loading indicator and resultData, which only a null cursor triggers.
     */
    var nextCursor: String? = ""
    var searchQuery = ""
    /**
     * Unfiltered to-fill list kept so searchDocuments can filter without a request; replaced only
     * when a successful load returns non-null data.
     */
    var allDocumentsToFill = listOf<OhsDocumentToFill>()

    val filteredDocumentsToFill = MutableLiveData<List<OhsDocumentToFill>>()
    val firstPageResponse = MutableLiveData<OhsListResponse?>()
    val documents = MutableLiveData<List<OhsDocument>?>()
    val hasNextPage = MutableLiveData<Boolean>()

    /**
     * A getter, so each read creates new async jobs that start at once in viewModelScope on the
     * network dispatcher.
     */
    override val contentLoaders get() = listOf(
        viewModelScope.async(dispatchers.network) {
            isLoadingDocumentsToFill = false
            ListUtils.showLoading(resultData)
            val result = ohsApiManager.loadOhsDocumentsToFill(workplaceId)
            isLoadingDocumentsToFill = true
            if (result.dataState == ResourceStatus.Success) {
                val documents = result.data?.map { it.toModel() }
                // Posted even when data is null, which clears the filtered list while
                // allDocumentsToFill keeps its previous value.
                filteredDocumentsToFill.postValue(documents)
                if (documents != null) {
                    allDocumentsToFill = documents
                }
            }
            resultData.postValue(result)
        },
        loadOhsDocumentsAsync(null)
    )

    override val initialLoaders get() = listOf(
        loadWorkplaceDetailAsync(),
        loadWorkplaceDatePickerInitValuesAsync(WorkplaceDetailScreenType.OHS)
    )

    // A null cursor loads the first page and reports the overall loading state.
    fun loadOhsDocumentsAsync(nextCursor: String?): Deferred<Unit> = viewModelScope.async(dispatchers.network) {
        isLoadingDocuments = false
        if (nextCursor == null) {
            ListUtils.showLoading(resultData)
        }
        val result = ohsApiManager.loadOhsDocumentsForWorkplace(
            workplaceId = workplaceId,
            fromDate = DateUtils.formatIsoDateTime(dateFrom),
            toDate = DateUtils.formatIsoDateTime(dateTo),
            nextCursor = nextCursor,
            query = searchQuery
        )
        isLoadingDocuments = true
        if (result.dataState == ResourceStatus.Success) {
            val response = result.data
            val model = response?.toModel()
            // The parameter shadows the property here; a null or empty cursor both count as a
            // first page.
            if (nextCursor.isNullOrEmpty()) {
                firstPageResponse.postValue(model)
            } else {
                documents.postValue(model?.results)
            }
            // Example: a next cursor of "abc" posts true, while a null, empty or blank cursor
            // posts false.
            hasNextPage.postValue(response?.getNextCursor().isNullOrBlank().not())
            // Stored only after a success, so a failed request leaves the old cursor and the same
            // page can be requested again.
            this@VelteRiaViewModel.nextCursor = response?.getNextCursor()
        }
        if (nextCursor == null) {
            resultData.postValue(result)
        }
    }

    // Queries shorter than two characters clear the search and reload all content.
    fun searchDocuments(query: CharSequence) {
        when {
            query.length >= 2 -> {
                val locale = Locale.getDefault()
                searchQuery = query.toString()
                val searchQueryUpper = searchQuery.uppercase(locale)
                // Example: query "ab" matches a document named "Lab report", because both sides
                // are upper-cased with the default locale before comparing.
                filteredDocumentsToFill.value = allDocumentsToFill.filter {
                    it.documentName.uppercase(locale).contains(searchQueryUpper) ||
                        it.constructionRestriction.uppercase(locale).contains(searchQueryUpper)
                }
                // The to-fill list is filtered locally at once, while existing documents are
                // refetched from page one with searchQuery sent to the server; the loading state
                // stays shown until that job completes.
                viewModelScope.launch(dispatchers.network) {
                    ListUtils.showLoading(resultData)
                    val job = loadOhsDocumentsAsync(null)
                    job.join()
                    ListUtils.hideLoading(resultData)
                }
            }
            query.isEmpty() -> {
                searchQuery = ""
                loadContentData()
            }
            else -> {
                searchQuery = ""
                loadContentData()
            }
        }
    }

    /**
     * Requests the page after nextCursor; when that cursor is non-empty the result is posted to
     * documents, not firstPageResponse.
     */
    fun loadNextPageOhsDocuments() {
        viewModelScope.launch(dispatchers.network) {
            loadOhsDocumentsAsync(nextCursor).join()
        }
    }

    override val preferences get() = secureDataSource

    override val settings get() = server
}
