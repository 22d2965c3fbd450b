/*
 * Loads a vehicle's documents page by page from the documents manager on the network dispatcher,
 * filtered by the base class's date range, tag ids and the startDate/endDate strings. dataSources
 * fetches the first page with no token, while deferredRequests loads the vehicle and the
 * date-picker start values for the documents screen. A first page posts the whole resolved
 * response to documentsResult. Later pages post only their document list to documentItems. The
 * returned cursor is kept in nextPageToken and hasNextPage, and loadNextPageDocuments reads it
 * back. Any non-success result goes to resultLiveData.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_documents

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.documents.DocumentsApiManager
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.services.workplaces.model.detail.VehicleScreenType
import com.lorsano.app.ui.base.BaseVehicleViewModel
import app.api.models.Document
import app.api.models.DocumentResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.network.ServerApi
import app.common.resource.DateUtils
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore

class VehicleDocumentsViewModel(

    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val vehiclesApiManager: VehiclesApiManager,
    val server: ServerApi,
    val documentsApiManager: DocumentsApiManager,
    val secureDataSource: GartaTixStore

) : BaseVehicleViewModel() {

    var tags: List<DocumentTag> = listOf()
    var startDate: String = ""
    var endDate: String = ""

    val documentsResult = MutableLiveData<DocumentResponse>()
    val documentItems = MutableLiveData<List<Document>>()
    val hasNextPage = MutableLiveData<Boolean>()

    /**
     * An empty or null token makes the next call count as a first page, which replaces
     * documentsResult.
     */
    private var nextPageToken: String? = ""


    override val dataSources: List<Deferred<Unit>> get() {
        // The stored tags field is used here, not a parameter.
        return listOf(loadDocumentsAsync(null, tags))
    }

    override val deferredRequests: List<Deferred<Any>> get() {
        return listOf(
            loadVehicleAsync(),
            loadVehicleDatePickerInitValuesAsync(VehicleScreenType.DOCUMENTS)
        )
    }

    override val dataSource get() = secureDataSource
    override val settingsRepository get() = server

    fun loadDocumentsAsync(pageToken: String?, tags: List<DocumentTag>?): Deferred<Unit> {

        // For example, tags with ids 3 and 7 become "3,7". A null or empty list passes null.
        val tagsString = if (!tags.isNullOrEmpty()) {
            tags.joinToString(",") { it.id.toString() }
        } else {
            null
        }

        return viewModelScope.async(dispatchers.network) {

            // dateFrom and dateTo are read when the coroutine runs, not when this method is
            // called.
            val formattedDateFrom = DateUtils.formatIsoDateTime(dateFrom)
            val formattedDateTo = DateUtils.formatIsoDateTime(dateTo)

            val result = documentsApiManager.loadUnitDocuments(
                vehicleId,
                formattedDateFrom,
                formattedDateTo,
                pageToken,
                tagsString,
                startDate,
                endDate
            )

            when (result.dataState) {

                ResourceStatus.Success -> {

                    val documentResponse = result.data

                    // First page replaces the whole result, further pages only deliver their items
                    if (pageToken.isNullOrEmpty()) {
                        documentsResult.postValue(documentResponse?.resolve(server))
                    } else {
                        documentItems.postValue(documentResponse?.resolve(server)?.documents)
                    }

                    // A null or blank cursor gives false.
                    hasNextPage.postValue(documentResponse?.nextCursor?.isNotBlank() == true)
                    // This is stored after posting. A null cursor makes the next page request act
                    // as a first load.
                    nextPageToken = documentResponse?.nextCursor
                }
                else -> {
                    // On failure, nextPageToken and hasNextPage keep their previous values.
                    resultLiveData.postValue(result)
                }
            }
        }
    }

    fun loadNextPageDocuments(tags: List<DocumentTag>) {
        viewModelScope.launch {
            // join only waits for this load; its results arrive through the LiveData objects.
            loadDocumentsAsync(nextPageToken, tags).join()
        }
    }
}
