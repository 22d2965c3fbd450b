package com.lorsano.app.ui.app.documents.document_detail

import kotlin.jvm.internal.Ref
import app.common.resource.NetworkResult

// Completion handler of the delete request: publishes the last result.
internal class DeleteDocumentErrorHandler(
    private val model: DocumentDetailViewModel,
    private val ref: Ref.ObjectRef<NetworkResult<Unit>>,
) : (Throwable?) -> Unit {
    /**
     * Runs on any completion, so the result is posted after success, failure or cancellation.
     */
    override fun invoke(p1: Throwable?) {
        model.resultLiveData.postValue(ref.element)
    }
}
