/*
 * Fetches an OHS document's detail and submits its completion with an image and optional
 * coordinates, publishing every outcome through LiveData. loadDocument sets the inherited
 * networkResult to Loading at once, then fetches on the network dispatcher, posting a converted
 * model only on success and the raw result either way. completeDocument posts a boolean event and
 * then the full result. Both run in viewModelScope, so unfinished work is cancelled when the view
 * model is cleared.
 */
package com.lorsano.app.ui.app.ohs

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.ohs.OhsApiManager
import com.lorsano.app.utils.SingleLiveEvent
import api.document.OhsDocumentDetail
import api.document.ApiOhsDocumentDetail
import kotlinx.coroutines.launch
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore
import app.network.ServerApi
import app.imaging.ImageStorage

class OhsDocumentDetailViewModel(
    val server: ServerApi,
    val ohsApiManager: OhsApiManager,
    val secureDataSource: GartaTixStore,
    val dispatchers: AppModule.AppCoroutineDispatchers,
    val fileStorage: ImageStorage
) : BaseViewModel() {

    /**
     * As plain LiveData, the last completion result is redelivered to new observers.
     */
    val completionState = MutableLiveData<NetworkResult<Any>>()
    val completedDocument = MutableLiveData<OhsDocumentDetail?>()
    val completionSuccess = SingleLiveEvent<Boolean>()

    var documentId: String = ""

    fun loadDocument(documentId: String) {
        // Set synchronously, so this must be called on the main thread and observers see Loading
        // before the request starts.
        networkResult.value = NetworkResult<ApiOhsDocumentDetail>(ResourceStatus.Loading)
        // Work runs on the network dispatcher, so the LiveData values are posted.
        viewModelScope.launch(dispatchers.network) {
            val result = ohsApiManager.loadOhsDocumentDetail(documentId)
            // On failure completedDocument keeps its earlier value; a success with null data posts
            // null.
            if (result.dataState == ResourceStatus.Success) {
                completedDocument.postValue(result.data?.toModel())
            }

            networkResult.postValue(result)
        }
    }

    fun completeDocument(
        documentId: String,
        imageUri: Uri,
        latitude: Double?,
        longitude: Double?
    ) {
        viewModelScope.launch(dispatchers.network) {
            val result = ohsApiManager.completeOhsDocument(
                documentId,
                imageUri,
                latitude,
                longitude
            )
            // Fires once per attempt with true or false, separate from the full result kept in
            // completionState; posted, as this runs on the network dispatcher.
            completionSuccess.postValue(result.dataState == ResourceStatus.Success)
            completionState.postValue(result)
        }
    }
}
