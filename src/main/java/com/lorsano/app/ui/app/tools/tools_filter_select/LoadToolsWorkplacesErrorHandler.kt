/*
 * Logs a workplace load failure and publishes the holder's current NetworkResult to the view
 * model's result live data.
 */
package com.lorsano.app.ui.app.tools.tools_filter_select

import logging.ErrorLog
import api.tools.ApiWorkplace
import app.common.resource.NetworkResult
import app.tools.viewmodel.ToolsViewModel2
import kotlin.jvm.internal.Ref

class LoadToolsWorkplacesErrorHandler(
    private val viewModel: ToolsViewModel2,
    private val result: Ref.ObjectRef<NetworkResult<List<ApiWorkplace>>>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorLog.log(error)
        // Read at call time, picking up any result stored earlier.
        viewModel.resultLiveData.value = result.element
    }

}
