package com.lorsano.app.ui.app.events

import app.events.api.EventsPage
import kotlin.jvm.internal.Ref
import logging.ErrorLog
import app.common.resource.NetworkResult

/**
 * Error handler that logs the throwable and pushes whatever result was last stored in the shared
 * ref, which may still be null, into listState.
 */
private class LoadInitEventsCountsResultsOnError(
    private val viewModel: WorkplaceEventsViewModel,
    private val initEventsCountsResult: Ref.ObjectRef<NetworkResult<EventsPage?>>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorLog.log(error)
        viewModel.listState.value = initEventsCountsResult.element
    }
}
