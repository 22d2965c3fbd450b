package com.lorsano.app.ui.app.workplace_detail.cameras

import api.cameras.ApiCameraPhoto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import resource.formatIsoDateTime

internal class CamerasViewModelLoadCameraPhotosAsync(
    private val resultRef: Ref.ObjectRef<NetworkResult<List<ApiCameraPhoto?>?>>,
    private val viewModel: CamerasViewModel,
    private val cameraIndex: Int,
    private val cameraId: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * Loads one camera's photos for the view model's date range and tags them with the camera
     * index so the receiver knows which row to fill.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.camerasApiManager.loadCameraPhotos(
            viewModel.workplaceId,
            cameraIndex,
            viewModel.dateFrom.formatIsoDateTime(),
            viewModel.dateTo.formatIsoDateTime(),
            cameraId
        )
        // Shared with the error handler, which reports the last result
        resultRef.element = result
        if (result.dataState == ResourceStatus.Success) {
            viewModel.cameraPhotosData.value = Pair(
                cameraIndex,
                result.data?.map { it?.toDomain(viewModel.server.baseUrl()) } ?: emptyList()
            )
        } else {
            // Any non-success result goes to status unchanged, including loading states.
            viewModel.status.value = result
        }
    }
}
