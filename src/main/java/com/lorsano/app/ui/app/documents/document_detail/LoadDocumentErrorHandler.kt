package com.lorsano.app.ui.app.documents.document_detail

import kotlin.jvm.internal.Ref
import app.api.models.ApiDocumentResponse
import app.common.resource.NetworkResult

// Completion handler of the document request: publishes the last result.
class LoadDocumentErrorHandler(
    private val model: DocumentDetailViewModel,
    private val ref: Ref.ObjectRef<NetworkResult<ApiDocumentResponse.ApiDocument>>,
) : (Throwable?) -> Unit {
    /**
     * Posts whatever ref holds when the job ends, whether the load succeeded, failed or was
     * cancelled.
     */
    override fun invoke(p1: Throwable?) {
        model.resultLiveData.postValue(ref.element)
    }
}
