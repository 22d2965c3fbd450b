/*
 * Deletes a document through the documents API, stores the result in the shared holder, and
 * announces the deleted document when the request succeeds.
 */
package com.lorsano.app.ui.app.documents.document_detail

import kotlin.jvm.internal.Ref
import app.api.models.Document
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus

internal suspend fun DocumentDetailViewModel.deleteDocumentAsync(
    document: Document,
    ref: Ref.ObjectRef<NetworkResult<Unit>>,
) {
    ref.element = documentsApiManager.deleteDocument(document.id)
    if (ref.element.dataState == ResourceStatus.Success) {
        deletedDocumentLiveData.postValue(document)
    }
}
