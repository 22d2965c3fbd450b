package com.lorsano.app.ui.base

import app.common.resource.ResourceStatus
import app.vehicle.WorkplaceDetailScreens

suspend fun BasePersonDetailViewModel.loadPersonAsync() {
    val response = personsApiManager.loadPerson(
        personId = personId,
        workplaceId = workplaceDescriptor?.id
    )

    when (response.dataState) {
        ResourceStatus.Success -> {
            val apiPerson = response.data
            person.value = apiPerson?.toPerson(settingsManager.languageCode)
            val enabledBookmarks = apiPerson?.availableBookmarks?.map { it.toBookmark() }
            // Tabs follow the order of personScreens, not the server order, and tabs the server
            // did not enable are dropped.
            personItems.value = WorkplaceDetailScreens.personScreens.mapNotNull { availableScreen ->
                val enabledScreen = enabledBookmarks?.find { enabled -> enabled.tab == availableScreen.value}
                enabledScreen
            }
        }

        else -> {
            // Failures go to resultLiveData, leaving person and personItems at their previous
            // values.
            resultLiveData.value = response
        }
    }
}
