package com.lorsano.app.ui.app.documents.document_detail

import kotlin.jvm.internal.Ref
import app.api.models.ApiDocumentTag
import app.common.resource.NetworkResult

// Completion handler of the tags request: publishes the last result.
internal class LoadTagsErrorHandler(
    private val model: DocumentDetailViewModel,
    private val ref: Ref.ObjectRef<NetworkResult<List<ApiDocumentTag>>>,
) : (Throwable?) -> Unit {
    /**
     * Posts whatever ref holds when the job ends, whether the tags loaded, failed or were
     * cancelled.
     */
    override fun invoke(p1: Throwable?) {
        model.resultLiveData.postValue(ref.element)
    }
}
