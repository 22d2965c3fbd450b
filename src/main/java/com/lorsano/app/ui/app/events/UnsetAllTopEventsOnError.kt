package com.lorsano.app.ui.app.events

import app.events.api.EventsPage
import kotlin.jvm.internal.Ref
import logging.ErrorLog
import app.common.resource.NetworkResult

/**
 * Logs the error and exposes the last stored unset-all result through listState.
 */
private class UnsetAllTopEventsOnError(
    private val viewModel: WorkplaceEventsViewModel,
    private val unsetAllTopEventsResult: Ref.ObjectRef<NetworkResult<EventsPage?>>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorLog.log(error)
        viewModel.listState.value = unsetAllTopEventsResult.element
    }
}
