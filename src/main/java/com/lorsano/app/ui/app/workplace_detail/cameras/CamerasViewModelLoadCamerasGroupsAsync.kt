package com.lorsano.app.ui.app.workplace_detail.cameras

import app.camera.photos.EntityId
import kotlinx.coroutines.CoroutineScope
import app.common.resource.ResourceStatus
import resource.formatIsoDateTime

internal class CamerasViewModelLoadCamerasGroupsAsync(private val viewModel: CamerasViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.camerasApiManager.loadCamerasGroups(
            viewModel.workplaceId,
            viewModel.dateFrom.formatIsoDateTime(),
            viewModel.dateTo.formatIsoDateTime(),
            viewModel.sessionId
        )
        if (result.dataState == ResourceStatus.Success) {
            val camerasGroups =
                result.data?.camerasGroups?.map { it.toDomain(viewModel.server.baseUrl()) }
            val liveViewInfo = result.data?.liveViewInfo?.toDomain()

            val oldFilter = viewModel.cameraFilter
            val toList = mutableListOf<EntityId>()
            // Live view info is shown as the first row only when it carries a non-blank message.
            if (liveViewInfo != null && !liveViewInfo.message.isNullOrBlank()) {
                toList.add(liveViewInfo)
            }
            camerasGroups?.forEach { group ->
                if (!group.cameras.isNullOrEmpty()) {
                    // Marks the last camera of each group so the list can draw its end; groups
                    // without cameras are skipped to avoid an exception from last().
                    group.cameras.last().last = true
                }
                if (group.isGroup) {
                    toList.add(group)
                    val cameraWithFilter = group.cameras.find {
                        // A group whose camera matches the previous filter is forced open so that
                        // camera stays visible; the filter is parsed with toInt and must be
                        // numeric.
                        oldFilter != null && it.identifier == oldFilter.toInt()
                    }
                    if (group.expanded || cameraWithFilter != null) {
                        group.expanded = true
                        toList.addAll(group.cameras)
                    }
                } else {
                    if (!group.cameras.isNullOrEmpty()) {
                        // Ungrouped cameras are added flat, with the first one flagged so a header
                        // or divider can be drawn above it.
                        group.cameras.first().firstNotGrouped = true
                    }
                    toList.addAll(group.cameras)
                }
            }

            viewModel.cameraGroupsData.value = toList
            // Photo loads start only after the list is published, and for every camera, including
            // those in collapsed groups.
            camerasGroups?.forEach { group ->
                group.cameras.forEach {
                    viewModel.loadPhotosForCamera(it)
                }
            }
        } else {
            viewModel.status.value = result
        }
        // Runs after both success and failure, so live view polling continues even when the group
        // load fails.
        viewModel.periodicUpdateLiveViewBox()
    }
}
