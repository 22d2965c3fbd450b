package com.lorsano.app.ui.app.overview.overview_workplace_detail_bottom_fragment

import logging.ErrorLog
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.overview.workplacedetail.OverviewWorkplaceDetailBottomViewModel
import app.vehicle.ApiWorkplace
import kotlin.jvm.internal.Ref

// On failure publishes an error state that keeps the last data, otherwise publishes the loaded result.
internal class WorkplaceDetailFailureHandler(
    private val viewModel: OverviewWorkplaceDetailBottomViewModel,
    private val result: Ref.ObjectRef<NetworkResult<ApiWorkplace>>
) : (Throwable?) -> Unit {
    /**
     * A null throwable skips the error state and only publishes the loaded result.
     */
    override fun invoke(e: Throwable?) {
        if (e != null) {
            ErrorLog.log(e)
            // The error state keeps the previous data so the screen still shows it while reporting
            // no connection.
            viewModel.liveData.value = NetworkResult(
                dataState = ResourceStatus.NoConnection,
                data = viewModel.liveData.value?.data,
                message = e.localizedMessage,
                error = e
            )
            return
        }
        // Runs only when there was no error, so the loaded result is the last value published.
        viewModel.liveData.value = result.element
    }
}
