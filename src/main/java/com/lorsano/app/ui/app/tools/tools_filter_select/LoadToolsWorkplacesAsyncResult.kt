package com.lorsano.app.ui.app.tools.tools_filter_select

import api.tools.ApiWorkplace
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.tools.viewmodel.ToolsViewModel2
import kotlin.jvm.internal.Ref

/**
 * Stores the response in the shared Ref first, so the error handler can publish it if a later step
 * throws.
 */
suspend fun loadToolsWorkplacesAsyncResult(result: Ref.ObjectRef<NetworkResult<List<ApiWorkplace>>>,viewModel: ToolsViewModel2) {
    result.element = viewModel.toolsApiManager.loadToolsWorkplace()

    // Live data is only updated on Success; any other state leaves the previous lists in place.
    if (result.element.dataState == ResourceStatus.Success) {
        // Both live data get the same list, or null when the result has no data
        val items = result.element.data?.map { item -> item.toIdNamePair() }
        viewModel.primaryToolsLiveData.value = items
        viewModel.secondaryToolsLiveData.value = items

    }
}
