/*
 * Backs an OHS profile detail screen. It gives the base view model its profile, header and date
 * picker requests, and loads the required documents to fill and a searchable, cursor-paged list of
 * OHS documents. Results are posted to LiveData from the network dispatcher, and failures are sent
 * to resultLiveData. The first page goes to pageInfo and later pages go to items, linked through
 * nextPageCursor. The query and the base class's dateFrom and dateTo filter every list call.
 */
package com.lorsano.app.ui.app.profile.ohs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.profile.ProfileApiManager
import com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType
import com.lorsano.app.ui.base.BaseProfileDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import api.document.OhsDocument
import api.document.OhsDocumentToFill
import api.document.OhsListResponse
import api.document.ApiOhsListResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import logging.ErrorLog
import extensions.hideLoading
import extensions.showLoading
import app.network.ServerApi
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore

class QuaviNorViewModel(
    val secureDataSource: GartaTixStore,
    override val dispatchers: AppCoroutineDispatchers,
    override val profileApiManager: ProfileApiManager,
    val server: ServerApi
) : BaseProfileDetailViewModel() {
    /**
     * Both repositories are getters that return constructor arguments, so the server doubles as
     * the profile repository and the secure store backs the date picker.
     */
    override val profileRepository get() = server
    override val datePickerRepository get() = secureDataSource
    val documentsToFill: MutableLiveData<List<OhsDocumentToFill>> = MutableLiveData()
    /**
     * Holds the last non-null successful to-fill list; a success with null data posts null to
     * documentsToFill but leaves this value unchanged.
     */
    private var documents: List<OhsDocumentToFill> = emptyList()
    var documentsToFillLoaded = false
    var documentsLoaded = false
    val pageInfo = MutableLiveData<OhsListResponse>()
    val items = MutableLiveData<List<OhsDocument>>()
    /**
     * True only when the raw next cursor is non-null and not blank, so a null, "" or "  " cursor
     * gives false.
     */
    private val hasNextPage = MutableLiveData<Boolean>()
    val loadingState = SingleLiveEvent<Boolean>()
    var nextPageCursor: String? = ""
    var query: String = ""
    override val primaryRequests: List<Deferred<Unit>>
        get() =
            listOf(
                loadProfileAsync(),
                loadProfileHeaderAsync(),
                loadProfileDatePickerInitValuesAsync(ProfileDetailScreenType.OHS)
            )

    /**
     * Each read starts both loads at once, since async begins right away, so the two requests run
     * in parallel.
     */
    override val defaultRequests: List<Deferred<Unit>>
        get() {
            val documentsToFill = loadOhsDocumentsToFillAsync()
            val documents = loadOhsDocumentsAsync()
            return listOf(documentsToFill, documents)
        }

    /**
     * Always requests the first page with an empty cursor and stores it in pageInfo, not items.
     */
    private fun loadOhsDocumentsAsync() : Deferred<Unit> {
        documentsLoaded = false
        return viewModelScope.async(dispatchers.network) {
            val response = profileApiManager.loadQuaviNorList(
                "",
                query,
                dateFrom,
                dateTo,
            )
            when (response.dataState) {
                ResourceStatus.Success -> {
                    val model = response.data?.toModel()
                    pageInfo.postValue(model)
                    // The cursor is kept for the next page call; a reload always starts from the
                    // first page, and a null cursor is sent as is by the next page call.
                    nextPageCursor = model?.nextCursor
                    hasNextPage.postValue(response.data?.getNextCursor()?.isNotBlank() == true)
                }
                else -> resultLiveData.postValue(response)
            }
            // Reached after either branch, so true means finished, not succeeded.
            documentsLoaded = true
        }
    }

    private fun loadOhsDocumentsToFillAsync(): Deferred<Unit> {
        documentsToFillLoaded = false
        return viewModelScope.async(dispatchers.network) {
            val response = profileApiManager.loadRequiredOhsDocuments()
            when (response.dataState) {
                ResourceStatus.Success -> {
                    val model = response.data?.map { it.toModel() }
                    documentsToFill.postValue(model)
                    model?.let {
                        this@QuaviNorViewModel.documents = it
                    }
                }
                else -> resultLiveData.postValue(response)
            }
            documentsToFillLoaded = true
        }
    }

    /**
     *  Reloads the OHS document list while the loading state is shown.
     */
    fun loadOhsDocuments() {
        viewModelScope.launch {
            resultLiveData.showLoading()
            loadOhsDocumentsAsync().await()
            resultLiveData.hideLoading()
        }
    }

    /**
     *  Reloads the documents to fill and then the OHS document list while the loading state is shown.
     */
    fun loadAllDocuments() {
        viewModelScope.launch {
            resultLiveData.showLoading()
            // Awaiting each call runs the two loads one after the other, unlike defaultRequests
            // where both start together.
            loadOhsDocumentsToFillAsync().await()
            loadOhsDocumentsAsync().await()
            resultLiveData.hideLoading()
        }
    }

    /** A new search starts the completed list again from its first page. */
    fun onSearchQueryChanged(text: CharSequence) {
        query = text.toString()
        // Clearing the cursor means a next page call made before the reload answers starts from
        // the first page, not from a cursor belonging to the previous query.
        nextPageCursor = ""
        loadOhsDocuments()
    }

    /**
     * The path is appended as is, so any slash between the two parts must already be in one of
     * them.
     */
    fun getDocumentUrl(path: String) = server.baseUrl() + path

    fun loadNextPageOhsItems() {
        var result: NetworkResult<ApiOhsListResponse>
        val asyncResult = viewModelScope.async(dispatchers.network) {
            result = profileApiManager.loadQuaviNorList(
                nextPageCursor,
                query,
                dateFrom,
                dateTo,
            )
            when (result.dataState) {
                ResourceStatus.Success -> {
                    val model = result.data?.toModel()
                    // Each next page replaces the items value with that page's results alone
                    // instead of adding to earlier ones.
                    items.postValue(model?.results)
                    nextPageCursor = model?.nextCursor
                    hasNextPage.postValue(result.data?.getNextCursor()?.isNotBlank() == true)
                }
                else -> resultLiveData.postValue(result)
            }
            // Posted after both branches, so loadingState returns to false on failure too.
            loadingState.postValue(false)
        }
        // The completion cause is passed to ErrorLog.log: null after a normal finish, or a
        // CancellationException if the scope is cleared.
        asyncResult.invokeOnCompletion { ErrorLog.log(it) }
    }
}
