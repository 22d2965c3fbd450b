package com.lorsano.app.ui.base

import app.common.resource.ResourceStatus

/**
 * Takes the workplace id directly rather than from workplaceDescriptor.
 */
suspend fun BasePersonDetailViewModel.loadPersonDatePickerInitValuesAsync(workplaceId: String) {
    val response = personsApiManager.loadPersonDatePickerInitValues(
        personId = personId,
        workplaceId = workplaceId
    )

    when (response.dataState) {
        ResourceStatus.Success -> {
            with(response.data) {
                setDatePickerInitValues(
                    when (this) {
                        null -> null
                        else -> applyLastSelection(
                            userSelection = userSelection,
                            targetValues = this.toDatePickerInitValues()
                        )
                    }
                )
            }
        }

        else -> {
            // Only failures reach resultLiveData, so the error shows without changing the date
            // picker values.
            resultLiveData.value = response
        }
    }

}
