/*
 * Sends the edited title, tags, status and units for a document, then routes the response by its
 * state.
 */
package com.lorsano.app.ui.app.documents.document_detail

import com.lorsano.app.services.documents.model.DocumentTag
import extensions.hideLoading
import app.api.models.DocumentErrorResponse
import app.api.models.Document
import app.api.models.ApiDocumentResponse
import app.common.resource.ResourceStatus

internal suspend fun DocumentDetailViewModel.updateDocumentAsync(
    oldDocument: Document,
    title: String,
    tags: List<DocumentTag>,
    status: Document.Status,
    units: List<Document.Unit>,
) {
    val res = documentsApiManager.updateDocument(
        oldDocument.id,
        title,
        tags,
        status,
        units,
    )
    // On Success the data is cast to ApiDocument and resolved. On Error it is cast to
    // DocumentErrorResponse. Both branches then hide loading, and any other state is posted whole
    // to resultLiveData.
    when (res.dataState) {
        ResourceStatus.Success -> {
            updatedDocumentLiveData.postValue((res.data as ApiDocumentResponse.ApiDocument).resolve(server))
            resultLiveData.hideLoading()
        }
        ResourceStatus.Error -> {
            errorLiveData.postValue(res.data as DocumentErrorResponse?)
            resultLiveData.hideLoading()
        }
        else -> {
            resultLiveData.postValue(res)
        }
    }
}
