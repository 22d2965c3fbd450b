package com.lorsano.app.ui.app.tools.tool_movement

import app.common.resource.NetworkResult
import kotlin.jvm.internal.Ref
import logging.ErrorLog
import tools.movement.ToolMovementViewModel

/**
 * Error handler for createToolMovement: logs the throwable and posts the stored
 * result to the view model's network state.
 */
internal class CreateToolMovementErrorHandler(
    val viewModel: ToolMovementViewModel,
    val resultHolder: Ref.ObjectRef<NetworkResult<Any>>
) : Function1<Throwable, Unit> {
    /**
     * Posts whatever result the async call stored before failing; if it threw before assignment,
     * the holder still has its initial value.
     */
    override fun invoke(p1: Throwable) {
        ErrorLog.instance.logError(p1)
        viewModel.networkState.l(resultHolder.element)
    }
}
