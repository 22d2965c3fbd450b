/*
 * Toggles one workplace tag by building the full list of tags that should be checked afterwards
 * and handing it to toggleWorkplaceTagState.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import app.vehicle.WorkplaceTags2

internal class TagClickHandler(private val receiver: WorkplaceOverviewFragment) : Function1<String, Unit> {
    private fun toggleTagState(tagId: String) {
        val viewModel = receiver.viewModel
        val newTagsList = mutableListOf<WorkplaceTags2.Tag2>()
        // first throws if a loaded list lacks tagId; with no list loaded, the tag counts as
        // unchecked.
        val isTagChecked =
            viewModel.tags.value?.tags?.first { it.id == tagId }?.checked ?: false
        if (isTagChecked) {
            // Unchecking keeps every other checked tag: with A and B checked, tapping B sends [A].
            val tagsList =
                viewModel.tags.value?.tags?.filter {
                    it.checked && it.id != tagId
                }
                    ?.map { WorkplaceTags2.Tag2(it.id, it.description) }
                    ?.toMutableList() ?: mutableListOf()
            newTagsList.addAll(tagsList)
        } else {
            // Checking sends all checked tags plus the tapped one: with A and B checked, tapping C
            // sends [A, B, C].
            val tagsList =
                viewModel.tags.value?.tags?.filter { it.checked }
                    ?.map { WorkplaceTags2.Tag2(it.id, it.description) }
                    ?.toMutableList() ?: mutableListOf()
            newTagsList.addAll(tagsList)
            newTagsList.add(WorkplaceTags2.Tag2(tagId, viewModel.tags.value?.tags?.firstOrNull { it.id == tagId }?.description
                ?: "sample"))
        }
        // The request runs in the view model's scope, so it outlives the fragment view.
        viewModel.toggleWorkplaceTagState(newTagsList)
    }

    override operator fun invoke(p1: String) {
        toggleTagState(p1)
    }
}
