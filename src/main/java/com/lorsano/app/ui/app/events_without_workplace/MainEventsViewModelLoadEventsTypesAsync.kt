/*
 * Fetches the event types for the current screen type and publishes them as filter items, or posts
 * the failed response to the request status.
 */
package com.lorsano.app.ui.app.events_without_workplace

import com.lorsano.app.services.events.model.EventsDetailScreenType
import app.common.resource.ResourceStatus
import app.events2.MainEventsViewModel
import app.events.api.EventFilterItem

internal suspend fun MainEventsViewModel.loadEventsTypesAsync() {
    val response = when (screenType) {
        EventsDetailScreenType.WITHOUT_WORKPLACE -> {
            eventsApiManager.loadEventsTypes(workplaceId = "", onlyWithoutWorkplace = true)
        }
        EventsDetailScreenType.ALL_EVENTS -> {
            eventsApiManager.loadEventsTypes(workplaceId = "", onlyWithoutWorkplace = false)
        }
        else -> null
    }
    // Any screen type other than the two above gives null, so nothing is posted.
    if (response != null) {
        if (response.dataState == ResourceStatus.Success) {
            (response.data?.map {
                EventFilterItem(it.id, it.name)
            } ?: emptyList()).apply {
                filtersLiveData.postValue(this)
            }
        } else {
            requestStatus.postValue(response)
        }
    }
}
