package com.lorsano.app.ui.app.events_without_workplace

import eventmodel.EventsHeaderTypes
import app.common.resource.ResourceStatus
import app.events2.MainEventsViewModel

/**
 * Asynchronously loads the events header items
 */
internal suspend fun MainEventsViewModel.loadEventsHeaderAsync() {
    val response = eventsApiManager.loadBookmarks()
    if (response.dataState == ResourceStatus.Success) {
        // A null list in a successful response yields no header items.
        val headerItems = response.data?.map {
            it.eventType
        } ?: emptyList()
        // keep the fixed header order, skipping types without a loaded item
        eventsLiveData.postValue(EventsHeaderTypes.items.mapNotNull { type ->
            headerItems.firstOrNull { it.typeValue == type.value }
        })
    } else {
        requestStatus.postValue(response)
    }
}
