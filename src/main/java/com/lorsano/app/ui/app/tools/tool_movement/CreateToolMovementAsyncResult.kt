/*
 * Builds a movement request from the view model's current fields, sends it through the tools
 * manager, and returns the outcome through a caller-supplied reference rather than a return value,
 * so code holding that reference, such as an error handler, can read the last result.
 */
package com.lorsano.app.ui.app.tools.tool_movement

import api.tools.ApiToolsMovementBody
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import tools.movement.ToolMovementViewModel

/**
 * Sends a new tool movement, stores the result in [resultHolder] and, on success,
 * resets the message event on the main dispatcher.
 */
suspend fun createToolMovementAsync(
    resultHolder: Ref.ObjectRef<NetworkResult<Any>>,
    viewModel: ToolMovementViewModel,
    toolId: String,
    userId: String,
    comment: String?
) {
    // Values are read from the view model when this runs, so they must already be set.
    val body = ApiToolsMovementBody(
        toolId = toolId,
        userId = userId,
        toolName = viewModel.selectedToolName.d(),
        toolCode = viewModel.toolCode,
        serialNumber = viewModel.serialNumber,
        toLocation = viewModel.location,
        comment = comment,
        date = viewModel.dateText.d()
    )
    val result = viewModel.toolsManager.createMovement(body)
    // Stored before the success check, so a failed result is kept too.
    resultHolder.element = result
    if (result.dataState == ResourceStatus.Success) withContext(
        viewModel.dispatchers.main
    ) { viewModel.messageEvent.k(null) }
}
