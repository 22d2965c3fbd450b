package com.lorsano.app.ui.app.events

import app.events.api.EventActionResponse
import kotlin.jvm.internal.Ref
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus

private suspend fun WorkplaceEventsViewModel.toggleTopStateAsyncResult(
    topEvents: Ref.ObjectRef<NetworkResult<EventActionResponse?>>,
    isAdd: Boolean,
    id: String,
    filterId: List<String>?
) {
    // isAdd chooses between marking and unmarking the event as top, with the same optional filter
    // ids.
    topEvents.element = if (isAdd) {
        eventsApiManager.setEventAsTop(id, filterId)
    } else {
        eventsApiManager.unsetEventAsTop(id, filterId)
    }
    if (topEvents.element?.dataState == ResourceStatus.Success) {
        // Counts are reloaded because toggling top changes the top and open totals.
        loadInitEventsCounts(isGroupingDisabled)
        // Pair = itemId + isTop
        eventToggleResult.value = Pair(id, topEvents.element?.data?.event?.isTop == true)
    }
}
