package com.lorsano.app.ui.app.workplace_detail.cameras

import api.cameras.ApiCameraPhoto
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import logging.ErrorLog
import app.common.resource.NetworkResult

/**
 * Logs the failure and republishes the last result the photo load stored, so the status reflects
 * that request rather than staying stale.
 */
internal class CamerasViewModelLoadCameraPhotosErrorHandler(
    private val viewModel: CamerasViewModel,
    private val resultRef: Ref.ObjectRef<NetworkResult<List<ApiCameraPhoto?>?>>
) : Function1<Throwable, Unit> {
    override operator fun invoke(it: Throwable) {
        ErrorLog.log(it)
        viewModel.status.value = resultRef.element
    }
}
