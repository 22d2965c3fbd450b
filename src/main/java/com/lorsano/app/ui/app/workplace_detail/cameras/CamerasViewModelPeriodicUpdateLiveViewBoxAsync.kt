package com.lorsano.app.ui.app.workplace_detail.cameras

import api.ApiLiveViewInfo
import com.lorsano.app.services.cameras.model.CamerasLiveViewInfo
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus

internal class CamerasViewModelPeriodicUpdateLiveViewBoxAsync(
    private val resultRef: Ref.ObjectRef<NetworkResult<ApiLiveViewInfo>>,
    private val viewModel: CamerasViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.camerasApiManager.checkLiveView(
            viewModel.workplaceId,
            viewModel.sessionId
        )
        resultRef.element = result
        // A successful response with no data emits nothing; loading states emit nothing either.
        if (result.dataState == ResourceStatus.Success) {
            result.data?.toDomain()?.let {
                viewModel.liveViewInfoEvents.value = it
            }
        } else if (result.dataState == ResourceStatus.Error) {
            // Errors are shown as a live view message with a random id, so each one counts as a
            // new event even if the text repeats.
            viewModel.liveViewInfoEvents.value = CamerasLiveViewInfo(
                UUID.randomUUID().toString(),
                result.error?.message ?: "",
                0
            )
        }
    }
}
