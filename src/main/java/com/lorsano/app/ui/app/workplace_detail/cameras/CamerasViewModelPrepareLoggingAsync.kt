package com.lorsano.app.ui.app.workplace_detail.cameras

import com.lorsano.app.services.cameras.model.Camera
import kotlinx.coroutines.CoroutineScope
import app.cameras.nav.SpeakerLogProps

internal class CamerasViewModelPrepareLoggingAsync(
    private val viewModel: CamerasViewModel,
    private val speaker: Camera.Speaker
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.camerasApiManager.logCameraSpeakerCall(
            viewModel.workplaceId,
            speaker.speakerId
        )
        // Navigation happens even when logging fails; the record id is then null.
        viewModel.navigationEvents.value = SpeakerLogProps(speaker, result.data?.recordId)
    }
}
