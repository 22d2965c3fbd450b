/*
 * Loads a document by id into the shared holder and, on success, publishes it resolved against the
 * server API.
 */
package com.lorsano.app.ui.app.documents.document_detail

import kotlin.jvm.internal.Ref
import app.api.models.ApiDocumentResponse
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus

internal suspend fun DocumentDetailViewModel.loadDocumentAsync(
    documentId: String,
    ref: Ref.ObjectRef<NetworkResult<ApiDocumentResponse.ApiDocument>>,
) {
    ref.element = documentsApiManager.loadDocument(documentId)
    if (ref.element.dataState == ResourceStatus.Success) {
        documentLiveData.postValue(ref.element.data?.resolve(server))
    }
}
