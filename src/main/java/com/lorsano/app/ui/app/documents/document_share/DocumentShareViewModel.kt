/*
 * View model that creates or deactivates a document share link through the documents API manager
 * on the network dispatcher. Both public actions go through updateLink. It marks the view model as
 * loading, then publishes the converted link into shareLinkState and mirrors the call's status
 * into loadingResult. shareLinkText has to be set beforehand, because the call reads it when it
 * runs.
 */
package com.lorsano.app.ui.app.documents.document_share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.models.ApiShareLink
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.documents.DocumentsApiManager
import com.lorsano.app.services.documents.model.ShareLink
import kotlinx.coroutines.launch

class DocumentShareViewModel(
  val dispatchers: AppCoroutineDispatchers,
  val documentsApiManager: DocumentsApiManager
) : BaseViewModel() {
  var shareLinkText = ""
  val shareLinkState = MutableLiveData<ShareLink>()

  /** Creates a share link for the document [shareLinkText]. */
  fun createLink() = updateLink { documentsApiManager.createDocumentLink(shareLinkText) }

  /** Deactivates the share link of the document [shareLinkText]. */
  fun deleteLink() = updateLink { documentsApiManager.deleteDocumentLink(shareLinkText) }

  private fun updateLink(call: suspend () -> NetworkResult<ApiShareLink>) {
    // This assigns value directly, so the method must be called from the main thread. Later
    // updates come from the background through postValue.
    loadingResult.value = NetworkResult(ResourceStatus.Loading)
    viewModelScope.launch(dispatchers.network) {
      val result = call()
      // When data is null, shareLinkState keeps its previous link and only loadingResult shows the
      // outcome.
      result.data?.let { shareLinkState.postValue(it.toShareLink()) }
      loadingResult.postValue(NetworkResult(result.dataState, result.data, result.message, result.error, result.errorBody))
    }
  }
}
