package com.lorsano.app.ui.app.tools.tool_movement

import androidx.lifecycle.viewModelScope
import app.common.resource.ResourceStatus
import kotlinx.coroutines.async
import logging.ErrorLog
import tools.movement.ToolMovementViewModel
import utils.ListUtils

/**
 * Loads the selected tool's detail on the IO dispatcher, toggling the loading state around it.
 */
suspend fun loadToolMovementData(viewModel: ToolMovementViewModel) {
    // The flag is set false while loading and true when done, so it behaves as inverted relative
    // to its name.
    viewModel.allDataLoaded.postValue(false)
    ListUtils.showLoading(viewModel.loadingResult)
    try {
    listOf(
        viewModel.viewModelScope.async(viewModel.dispatchers.io) {
            // Throws if status is null; the failure surfaces through the deferred's completion
            // handler and await.
            val result = viewModel.toolsApiManager.loadToolDetail(viewModel.selectedToolName!!)
            if (result.dataState == ResourceStatus.Success) {
                val tool = result.data?.toTool(viewModel.server.baseUrl())
                viewModel.tool.postValue(tool)
            } else viewModel.loadingResult.postValue(result)
        }
    ).map {
        // Reports the throwable on completion; the throwable is null when the job finished
        // normally.
        it.invokeOnCompletion { throwable -> ErrorLog.report(throwable) }
        it.await()
    }
    } catch (exception: Exception) {
        // Already reported by the completion handler; caught so the failure does not crash the app.
    } finally {
        // Runs even if await threw, so a failed load still ends the loading state.
        ListUtils.hideLoading(viewModel.loadingResult)
        viewModel.allDataLoaded.postValue(true)
    }
}
