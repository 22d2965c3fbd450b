package com.lorsano.app.ui.app.workplace_detail.delivery

import android.view.View
import androidx.lifecycle.viewModelScope
import app.api.dto2.ApiTripBody
import kotlinx.coroutines.async
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import kotlin.jvm.internal.Ref

class SaveTripClickListener(private val fragment: WorkplaceDeliveryFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        val viewModel = fragment.viewModel
        val isChecked = fragment.binding!!.clearedByDispatcherCheckBox.isChecked
        lateinit var startingLocation: String
        lateinit var endingLocation: String

        // Shared between the request block and the completion handler; it starts as Loading until
        // the request stores its outcome.
        // OUT: only the set-out request below used it
        // val result = Ref.ObjectRef<NetworkResult<*>>()
        // result.element = NetworkResult(ResourceStatus.Loading)

        // OUT: uy.d_2.Q(viewModel.currentSeasonId): an R8-merged helper that stands nowhere, its result unused

        // The direction tells whether the selected item is where the trip starts or ends.
        val cargo = viewModel.cargoSeasons
        val selectedCargo = viewModel.tripCreateResult.value
        if (cargo != null && selectedCargo != null) {
            // Direction 0 makes the workplace the start and the selected item the end, 1 reverses
            // them, and any other value sends empty strings.
            when (cargo.direction) {
                0 -> {
                    startingLocation = viewModel.workplaceId
                    endingLocation = viewModel.tripCreateResult.value?.id!!
                }
                1 -> {
                    startingLocation = viewModel.tripCreateResult.value?.id!!
                    endingLocation = viewModel.workplaceId
                }
                else -> {
                    endingLocation = ""
                    startingLocation = ""
                }
            }
        } else {
            // Without both the stored season data and a selection, start and end are sent as empty
            // strings.
            endingLocation = ""
            startingLocation = ""
        }

        val item1 = viewModel.tripCreateResult.value
        val otherItem = viewModel.tripCreateResult.value

        val apiTripBody = ApiTripBody(
            client = item1?.client,
            construction = viewModel.workplaceId,
            end = endingLocation,
            start = startingLocation,
            season = viewModel.currentSeasonId.value,
            typeCargo = otherItem?.typeCargo,
            vehicle = viewModel.pendingVehicleId,
            note = viewModel.appliedSearchText,
            clearedByDispatcher = isChecked
        )

        // OUT: SaveTripAsyncResult/SaveTripCompletion stand nowhere; the view model's saveTripData sends the same body
        // viewModel.viewModelScope.async(
        //     context = viewModel.dispatchers.io,
        //     block = SaveTripAsyncResult(result, viewModel, apiTripBody)
        // ).invokeOnCompletion(
        //     SaveTripCompletion(viewModel, result)
        // )
        viewModel.saveTripData(apiTripBody)
    }
}
