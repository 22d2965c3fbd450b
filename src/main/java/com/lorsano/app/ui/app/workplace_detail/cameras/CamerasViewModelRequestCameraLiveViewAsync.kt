package com.lorsano.app.ui.app.workplace_detail.cameras

import api.ApiLiveViewInfo
import com.lorsano.app.services.cameras.model.Camera
import com.lorsano.app.services.cameras.model.CamerasLiveViewInfo
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import loading.hideLoading
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus

internal class CamerasViewModelRequestCameraLiveViewAsync(
    private val resultRef: Ref.ObjectRef<NetworkResult<ApiLiveViewInfo>>,
    private val viewModel: CamerasViewModel,
    private val camera: Camera
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.camerasApiManager.requestLiveView(
            viewModel.workplaceId,
            viewModel.sessionId,
            camera.cameraId
        )
        resultRef.element = result
        if (result.dataState == ResourceStatus.Success) {
            result.data?.toDomain()?.let {
                viewModel.liveViewInfoEvents.value = it
            }
            // Reports which camera was requested after the live view info has been emitted.
            viewModel.photoCountEvents.value = camera.identifier
            hideLoading(viewModel.status)
        } else if (result.dataState == ResourceStatus.Error) {
            // Publishes the error both as a live view message with a unique id and as a separate
            // message event.
            viewModel.liveViewInfoEvents.value =
                CamerasLiveViewInfo(UUID.randomUUID().toString(), result.error?.message ?: "", 0)
            viewModel.messageEvents.value = result.message
            hideLoading(viewModel.status)
        } else {
            // Other states, such as loading, go to status without hiding the loading indicator.
            viewModel.status.value = result
        }
    }
}
