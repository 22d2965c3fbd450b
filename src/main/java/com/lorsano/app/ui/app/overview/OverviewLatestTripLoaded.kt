/*
 * Callback that turns the person's vehicle data into the trip options row of the overview list.
 * When a latest trip exists, it builds six option buttons, each with fresh random ids and a label
 * from string resources. It wraps them behind a leading spacer in a block item and writes that
 * into row 1. Otherwise row 1 gets a null placeholder item. Row 1 is redrawn in both cases.
 */
package com.lorsano.app.ui.app.overview

import app.trip.PersonBridaZaData
import com.lorsano.app.standalone.R
import app.overview.items.OverviewNullItem
import com.lorsano.app.ui.app.overview.list.model.OverviewTripButtonType
import com.lorsano.app.ui.app.overview.list.model.OverviewTripOption
import app.overview.items.PrineVikOptionsButtonItem
import app.overview.items.PrineVikOptionsEmptySpaceItem
import app.overview.items.PrineVikOptionsBlockItem
import java.util.UUID

class OverviewLatestTripLoaded(private val receiver: Any) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val fragment = receiver as OverviewFragment
        val vehicleData = p1 as PersonBridaZaData?
        val options = if (vehicleData?.latestTrip != null) {
            // requireContext throws if the fragment is not attached, so this callback has to run
            // while the fragment is attached.
            val context = fragment.requireContext()
            // The first button depends on the vehicle state: with an assigned vehicle it offers to
            // cancel the assignment, otherwise it offers to assign one.
            val assignButton = if (vehicleData.assignedVehicle != null) {
                PrineVikOptionsButtonItem(
                    UUID.randomUUID().toString(),
                    OverviewTripOption(
                        UUID.randomUUID().toString(),
                        context.getString(R.string.overview_trips_assign_vehicle_cancel),
                        OverviewTripButtonType.ASSIGN_VEHICLE_CANCEL
                    )
                )
            } else {
                PrineVikOptionsButtonItem(
                    UUID.randomUUID().toString(),
                    OverviewTripOption(
                        UUID.randomUUID().toString(),
                        context.getString(R.string.overview_trips_assign_vehicle),
                        OverviewTripButtonType.ASSIGN_VEHICLE
                    )
                )
            }

            val newTripButton = PrineVikOptionsButtonItem(
                UUID.randomUUID().toString(),
                OverviewTripOption(
                    UUID.randomUUID().toString(),
                    context.getString(R.string.overview_trips_new_trip),
                    OverviewTripButtonType.NEW_TRIP
                )
            )

            val lastTripButton = PrineVikOptionsButtonItem(
                UUID.randomUUID().toString(),
                OverviewTripOption(
                    UUID.randomUUID().toString(),
                    context.getString(R.string.overview_trips_last_trip),
                    OverviewTripButtonType.LAST_TRIP
                )
            )

            val allTripsButton = PrineVikOptionsButtonItem(
                UUID.randomUUID().toString(),
                OverviewTripOption(
                    UUID.randomUUID().toString(),
                    context.getString(R.string.overview_trips_all_trips),
                    OverviewTripButtonType.ALL_TRIPS
                )
            )

            val newLoadingFuelButton = PrineVikOptionsButtonItem(
                UUID.randomUUID().toString(),
                OverviewTripOption(
                    UUID.randomUUID().toString(),
                    context.getString(R.string.overview_trips_new_fuel_loading),
                    OverviewTripButtonType.ADD_LOADING_FUEL
                )
            )

            val newWashingButton = PrineVikOptionsButtonItem(
                UUID.randomUUID().toString(),
                OverviewTripOption(
                    UUID.randomUUID().toString(),
                    context.getString(R.string.overview_trips_new_washing),
                    OverviewTripButtonType.ADD_WASHING
                )
            )
            // This order is the display order inside the block: assign or cancel, new trip, last
            // trip, all trips, fuel loading, washing.
            listOf(
                assignButton,
                newTripButton,
                lastTripButton,
                allTripsButton,
                newLoadingFuelButton,
                newWashingButton
            )
        } else {
            null
        }

        val latestTripItem = if (options != null) {
            // The options are wrapped in a PrineVikOptionsBlockItem whose first entry is an empty
            // spacer, giving seven entries in all.
            PrineVikOptionsBlockItem(
                UUID.randomUUID().toString(),
                buildList {
                    add(PrineVikOptionsEmptySpaceItem(UUID.randomUUID().toString()))
                    addAll(options)
                }
            )
        } else {
            // Without a latest trip the row is replaced by a placeholder rather than removed,
            // which keeps the later rows at their fixed indexes.
            OverviewNullItem(UUID.randomUUID().toString())
        }

        fragment.overviewAdapter?.let {
            // The second row holds the trip options
            if (it.items.size >= 2) {
                // With fewer than two rows nothing is written, but notifyItemChanged(1) still runs
                // below.
                it.items[1] = latestTripItem
            }

            it.notifyItemChanged(1)
        }
    }
}
