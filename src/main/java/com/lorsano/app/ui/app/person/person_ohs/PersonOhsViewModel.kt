/*
 * Loads a person's OHS documents for a person-detail screen. The initial loaders fetch the
 * documents to fill, but only when personId equals the stored supervisor name, and they also fetch
 * the first page of OHS results. Later pages come from loadDocumentsAsync using the saved
 * nextPageCursor. First pages go to documentLiveData and later pages to documentTypesLiveData,
 * while nextPageCursor and hasMorePages carry paging state between calls.
 */
package com.lorsano.app.ui.app.person.person_ohs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.ohs.OhsApiManager
import com.lorsano.app.managers.persons.PersonsApiManager
import com.lorsano.app.managers.profile.ProfileApiManager
import com.lorsano.app.services.workplaces.model.detail.PersonDetailScreenType
import com.lorsano.app.ui.base.BasePersonDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.network.ServerApi
import api.document.OhsDocument
import api.document.OhsDocumentToFill
import api.document.OhsListResponse
import app.common.resource.ResourceStatus
import app.common.resource.formatIsoDateTime
import extensions.hideLoading
import extensions.showLoading
import app.secure.storage.GartaTixStore

class PersonOhsViewModel(
    override val dispatchers: AppCoroutineDispatchers,
    override val personsApiManager: PersonsApiManager,
    private val server: ServerApi,
    profileApiManager: ProfileApiManager,
    private val ohsApiManager: OhsApiManager,
    private val secureDataSource: GartaTixStore
) : BasePersonDetailViewModel() {
    val documentsLiveData = MutableLiveData<List<OhsDocumentToFill>>()
    val documentLiveData = MutableLiveData<OhsListResponse>()

    val documentTypesLiveData = MutableLiveData<List<OhsDocument>>()
    var documents: List<OhsDocumentToFill> = emptyList()
    var nextPageCursor: String? = ""

    var fillLoading = false
    var ohsLoading = false

    val hasMorePages = MutableLiveData<Boolean>()

    val loadingEvent = SingleLiveEvent<Boolean>()

    var searchQuery: String = ""

    /**
     * This is read through a getter, so each access starts both requests anew in viewModelScope.
     */
    override val initialLoaders: List<Deferred<Unit>>
        get() = listOf(
            viewModelScope.async(dispatchers.network) {
                // Documents to fill are only loaded for the person stored in the secure data source
                if (personId == secureDataSource.getSupervisorName()) {
                    fillLoading = false
                    resultLiveData.showLoading()
                    val result = ohsApiManager.loadOhsDocumentsToFill(workplaceDescriptor?.id ?: "")
                    // This is set to true whatever the outcome, so it marks that the request
                    // returned, not that it succeeded.
                    fillLoading = true
                    if (result.dataState == ResourceStatus.Success) {
                        val documentsToFill = result.data?.map { it.toModel() }
                        documentsLiveData.postValue(documentsToFill)
                        // A null payload leaves the previous documents list in place, while null
                        // is still posted to observers.
                        if (documentsToFill != null) documents = documentsToFill
                    } else {
                        // On failure the whole result is posted, so resultLiveData carries the
                        // failed status instead of the loading state.
                        this@PersonOhsViewModel.resultLiveData.postValue(result)
                    }
                } else documentsLiveData.postValue(null)
            },
            loadDocumentsAsync(null)
        )

    override val contentLoaders: List<Deferred<Any>>
        get() = listOf(
            loadPersonAsync(),
            loadPersonDatePickerInitValuesAsync(PersonDetailScreenType.OHS.value)
        )

    /**
     * Each read starts another first-page load, separate from the one started by initialLoaders.
     */
    override val extraLoaders: List<Deferred<Any>>
        get() = listOf(
            loadDocumentsAsync(null)
        )

    override val preferences: GartaTixStore
        get() = secureDataSource

    override val settings: ServerApi
        get() = server

    /**
     * Loads one page of OHS results for the current dates, workplace and searchQuery, and a null
     * cursor requests the first page. ohsLoading is false while the request runs and true once it
     * returns.
     */
    fun loadDocumentsAsync(cursor: String?) = viewModelScope.async(dispatchers.network) {
        ohsLoading = false
        // A cursor means a further page is loaded, so only the page loading event is shown
        when {
            cursor != null -> loadingEvent.postValue(true)
            else -> resultLiveData.showLoading()
        }

        val searchResult = personsApiManager.loadPersonOhs(
            personId,
            workplaceDescriptor?.id,
            dateFrom.formatIsoDateTime(),
            dateTo.formatIsoDateTime(),
            cursor,
            searchQuery
        )
        ohsLoading = true
        if (searchResult.dataState == ResourceStatus.Success) {
            val ohsDocumentsResponse = searchResult.data?.toModel()
            // Routing uses isNullOrEmpty while the loading events use a null check. An empty
            // cursor, which nextPageCursor holds before any load, therefore shows the paging
            // indicator but delivers its results to documentLiveData.
            if (cursor.isNullOrEmpty()) documentLiveData.postValue(ohsDocumentsResponse)
            else documentTypesLiveData.postValue(ohsDocumentsResponse?.results)

            hasMorePages.postValue(!searchResult.data?.nextCursor.isNullOrBlank())
            // This is null after the last page, and loadNextPageOhsDocuments then passes null and
            // reloads the first page.
            nextPageCursor = searchResult.data?.nextCursor
        }
        when {
            // A first-page result, success or failure, is posted to resultLiveData, while a paged
            // load only clears loadingEvent.
            cursor != null -> loadingEvent.postValue(false)
            else -> resultLiveData.postValue(searchResult)
        }
    }

    fun loadNextPageOhsDocuments() {
        viewModelScope.launch {
            // join suspends until the page has loaded, and nothing is returned to the caller.
            loadDocumentsAsync(nextPageCursor).join()
        }
    }

    fun loadOhsDocuments() {
        viewModelScope.launch {
            resultLiveData.showLoading()
            loadDocumentsAsync(null).join()
            // This runs only after the loader has posted its own result to resultLiveData.
            resultLiveData.hideLoading()
        }
    }
}
