/*
 * Shows a person's documents with cursor paging, tag filtering and sorting, on top of
 * BasePersonDetailViewModel. The initial and extra loaders fetch the first page with selectedTags,
 * and the content loaders load the person and the date picker values for the documents screen.
 * loadNextPageDocuments passes the stored nextCursor into loadDocumentsAsync as its filter, so
 * later pages go to documents while first pages go to documentsResponse. Each successful load
 * refreshes nextCursor and hasNextPage, so a page request must follow the load that produced its
 * cursor.
 */
package com.lorsano.app.ui.app.person.person_documents

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.documents.DocumentsApiManager
import com.lorsano.app.managers.persons.PersonsApiManager
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.services.workplaces.model.detail.PersonDetailScreenType
import com.lorsano.app.ui.base.BasePersonDetailViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.api.models.Document
import app.api.models.DocumentResponse
import app.network.ServerApi
import app.common.resource.ResourceStatus
import app.common.resource.formatIsoDateTime
import app.secure.storage.GartaTixStore

class PersonDocumentsViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val personsApiManager: PersonsApiManager,
    private val server: ServerApi,
    private val documentsApiManager: DocumentsApiManager,
    private val secureDataSource: GartaTixStore
) : BasePersonDetailViewModel() {
    override val settings: ServerApi get() = server
    override val preferences: GartaTixStore get() = secureDataSource

    var selectedTags: List<DocumentTag> = listOf()
    var sortBy = ""
    var sortOrder = ""
    /**
     * Starts empty, so a next-page call made before any load counts as a first-page load and posts
     * to documentsResponse.
     */
    var nextCursor: String? = ""

    val documentsResponse = MutableLiveData<DocumentResponse>()
    val documents = MutableLiveData<List<Document>>()
    val hasNextPage = MutableLiveData<Boolean>()

    override val initialLoaders: List<Deferred<Any>> get() = listOf(
        loadDocumentsAsync(filter = null, tags = selectedTags)
    )

    override val extraLoaders: List<Deferred<Any>> get() = listOf(
        loadDocumentsAsync(filter = null, tags = selectedTags),
    )

    override val contentLoaders: List<Deferred<Any>> get() = listOf(
        loadPersonAsync(),
        loadPersonDatePickerInitValuesAsync(PersonDetailScreenType.DOCUMENTS.value),
    )

    /**
     * Tags come from the caller rather than from selectedTags; the launched coroutine only waits
     * for the request and returns nothing.
     */
    fun loadNextPageDocuments(tags: List<DocumentTag>) {
        viewModelScope.launch {
            loadDocumentsAsync(nextCursor, tags).await()
        }
    }

    // A null or empty filter loads the first page into documentsResponse; otherwise only the documents list is updated.
    fun loadDocumentsAsync(filter: String?, tags: List<DocumentTag>?): Deferred<Unit> {
        // Tag ids are joined with commas, so ids 4 and 9 give "4,9"; a null or empty list sends
        // null.
        val tagsString = tags?.takeIf { it.isNotEmpty() }?.joinToString(",") { it.id.toString() }
        return viewModelScope.async(dispatchers.network) {
            val result = documentsApiManager.loadUnitDocuments(
                personId,
                dateFrom.formatIsoDateTime(),
                dateTo.formatIsoDateTime(),
                filter,
                tagsString,
                sortBy,
                sortOrder
            )
            if (result.dataState == ResourceStatus.Success) {
                val response = result.data
                if (filter.isNullOrEmpty()) {
                    documentsResponse.postValue(response?.resolve(server))
                } else {
                    documents.postValue(response?.resolve(server)?.documents)
                }
                // A cursor that is null, empty or only spaces means there is no further page.
                hasNextPage.postValue(response != null && !response.nextCursor.isNullOrBlank())
                // A null response or a null cursor leaves nextCursor null, so a later next-page
                // call reloads the first page.
                nextCursor = response?.nextCursor
            } else {
                // On failure nextCursor and hasNextPage keep their previous values; a failed
                // following page posts no documents, so the list still ends its loading.
                if (!filter.isNullOrEmpty()) documents.postValue(null)
                resultLiveData.postValue(result)
            }
        }
    }

}
