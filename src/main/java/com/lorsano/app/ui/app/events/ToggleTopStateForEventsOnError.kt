package com.lorsano.app.ui.app.events

import app.events.api.EventActionResponse
import kotlin.jvm.internal.Ref
import logging.ErrorLog
import app.common.resource.NetworkResult

/**
 * Logs the error and exposes the last stored toggle result through listState.
 */
private class ToggleTopStateForEventsOnError(
    private val viewModel: WorkplaceEventsViewModel,
    private val topEvents: Ref.ObjectRef<NetworkResult<EventActionResponse?>>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorLog.log(error)
        viewModel.listState.value = topEvents.element
    }
}
