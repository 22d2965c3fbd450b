package com.lorsano.app.ui.app.events

import app.common.resource.ResourceStatus

/**
 * Loads every event type with an empty filter and the flag off, then keeps only the type names.
 */
private suspend fun WorkplaceEventsViewModel.loadEventsTypesAsync() {
        val eventsTypesResult = eventsApiManager.loadEventsTypes("", false)

        // On failure the raw result goes to listState so the list can show the error; eventsResult
        // keeps its previous value.
        if (eventsTypesResult.dataState == ResourceStatus.Success) {
            eventsResult.value = eventsTypesResult.data?.map { it.name } ?: listOf()
        } else {
            listState.value = eventsTypesResult
        }
    }
