package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import androidx.lifecycle.viewModelScope
import com.lorsano.app.services.workplaces.model.detail.WorkplaceTagsUpdate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import app.common.resource.NetworkResult

internal class TagClickHandler(private val receiver: WorkplaceOverviewFragment) : Function1<String, Unit> {
    /**
     * Sends the full set of checked tags after the toggle, not a single change: checked tags minus
     * the clicked one when unchecking, plus it when checking.
     */
    private fun toggleTagState(tagId: String) {
        val viewModel = receiver.viewModel
        val newTagsList = mutableListOf<WorkplaceTagsUpdate.Tag>()
        val actionResponse = Ref.ObjectRef<NetworkResult<WorkplaceTagsUpdate>?>()
        val isTagChecked =
            viewModel.tags.value?.tags?.first { it.id == tagId }?.checked ?: false
        if (isTagChecked) {
            val tagsList =
                viewModel.tags.value?.tags?.filter {
                    it.checked && it.id != tagId
                }
                    ?.map { WorkplaceTagsUpdate.Tag(it.id, it.description) }
                    ?.toMutableList() ?: mutableListOf()
            newTagsList.addAll(tagsList)
        } else {
            val tagsList =
                viewModel.tags.value?.tags?.filter { it.checked }
                    ?.map { WorkplaceTagsUpdate.Tag(it.id, it.description) }
                    ?.toMutableList() ?: mutableListOf()
            newTagsList.addAll(tagsList)
            // Uses firstOrNull here, so a missing tag gets the literal fallback description
            // instead of throwing.
            newTagsList.add(WorkplaceTagsUpdate.Tag(tagId, viewModel.tags.value?.tags?.firstOrNull { it.id == tagId }?.description
                ?: "sample"))
        }
        // The request runs on the io dispatcher in the view model's scope, so it outlives the
        // fragment view; the response is stored but not read here.
        viewModel.viewModelScope.async(viewModel.dispatchers.io) {
            actionResponse.element = viewModel.workplacesRepository.setWorkplaceTags(viewModel.workplaceId, newTagsList)
        }.invokeOnCompletion { }
    }

    override operator fun invoke(p1: String) {
        toggleTagState(p1)
    }
}
