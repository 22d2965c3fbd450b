/*
 * Loads the tag list into the shared holder and, on success, publishes it converted to document
 * tags.
 */
package com.lorsano.app.ui.app.documents.document_detail

import kotlin.jvm.internal.Ref
import app.api.models.ApiDocumentTag
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus

internal suspend fun DocumentDetailViewModel.loadTagsAsync(
    ref: Ref.ObjectRef<NetworkResult<List<ApiDocumentTag>>>,
) {
    ref.element = documentsApiManager.loadTags()
    if (ref.element.dataState == ResourceStatus.Success) {
        tagsLiveData.postValue(ref.element.data?.map { it.toDocumentTag() })
    }
}
