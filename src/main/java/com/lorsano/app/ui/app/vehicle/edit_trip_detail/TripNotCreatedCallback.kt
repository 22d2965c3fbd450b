/*
 * Turns a failed trip-edit response into feedback on the sheet. General errors are joined into one
 * text and handed to j_2.S0. Each field's error list reveals that field's required label with the
 * list's first message. Manual start or end errors also go to j_2.S0. A null response, a null list
 * and an empty list all do nothing. Nothing here hides a label, so a label shown by an earlier
 * failed save stays visible with its old text unless a new error for that field replaces it.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import androidx.activity.j_2
import app.trip.VehicleTripEditResponse
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.show

internal class TripNotCreatedCallback(private val fragment: EditVehicleTripDetailBottomFragment) : Function1<VehicleTripEditResponse?, Unit> {
    override fun invoke(p1: VehicleTripEditResponse?) {

        // OUT: the overlapping-trips list: TripWarningAdapter stays out (its row holders exist nowhere), this version's
        // OverlappingTripWarning has label/msg, not reason/message, and the sheet has no warnings list
        // // Only a non-empty overlap list resets the warnings; a null or empty one leaves earlier
        // // warnings on screen.
        // p1?.overlappingTrips?.let { warnings ->
        //     if (warnings.isNotEmpty()) {
        //         fragment.binding.warningsRecyclerView.show()
        //         fragment.warningsAdapter?.apply {
        //             // Old warnings are cleared first so a retried save does not stack duplicates.
        //             items.clear()
        //             notifyDataSetChanged()
        //         }
        //         // A generated title row with a random id and empty message is prepended, so the
        //         // list reads as title, then each overlapping trip.
        //         fragment.warningsAdapter?.addWarnings(listOf(
        //             VehicleTripEditResponse.OverlappingTripWarning(
        //                 id = UUID.randomUUID().toString(),
        //                 reason = fragment.getString(R.string.vehicles_trip_detail_overlapping_trips_error_title),
        //                 message = "",
        //             ),
        //         ) + (p1.overlappingTrips ?: emptyList()))
        //     }
        // }

        p1?.nonFieldErrors?.let {
            // An empty list is skipped so no blank message is handed on.
            if (it.isNotEmpty()) {
                // Messages are appended with no separator, so ["Start missing.", "End missing."]
                // becomes "Start missing.End missing.".
                val message = StringBuffer()
                it.forEach {
                    message.append(it)
                }
                // All general errors go out as this single call rather than one call per message.
                j_2.S0(fragment.requireActivity(), message.toString())
            }
        }

        // Only the first message of each field's list is displayed: for ["Required", "Invalid"]
        // the label reads "Required" and the rest are dropped.
        p1?.vehicle?.let {
            if (it.isNotEmpty()) {
                fragment.binding.vehicleRequiredLabel.root.show()
                fragment.binding.vehicleRequiredLabel.requiredLabel.text = it[0]
            }
        }
        p1?.driver?.let {
            if (it.isNotEmpty()) {
                fragment.binding.driverRequiredLabel.root.show()
                fragment.binding.driverRequiredLabel.requiredLabel.text = it[0]
            }
        }
        // Errors keyed construction are shown under the workplace field.
        p1?.construction?.let {
            if (it.isNotEmpty()) {
                fragment.binding.workplaceRequiredLabel.root.show()
                fragment.binding.workplaceRequiredLabel.requiredLabel.text = it[0]
            }
        }
        p1?.odometerStart?.let {
            if (it.isNotEmpty()) {
                fragment.binding.odometerStartValueRequired.root.show()
                fragment.binding.odometerStartValueRequired.requiredLabel.text = it[0]
            }
        }
        p1?.odometerEnd?.let {
            if (it.isNotEmpty()) {
                fragment.binding.odometerEndValueRequired.root.show()
                fragment.binding.odometerEndValueRequired.requiredLabel.text = it[0]
            }
        }
        // userDistance errors go to the odometer total label, while distance and openrouteDistance
        // below go to the GPS and openroute distance labels.
        p1?.userDistance?.let {
            if (it.isNotEmpty()) {
                fragment.binding.odometerTotalRequiredLabel.root.show()
                fragment.binding.odometerTotalRequiredLabel.requiredLabel.text = it[0]
            }
        }
        p1?.distance?.let {
            if (it.isNotEmpty()) {
                fragment.binding.distanceGpsValueRequired.root.show()
                fragment.binding.distanceGpsValueRequired.requiredLabel.text = it[0]
            }
        }
        p1?.openrouteDistance?.let {
            if (it.isNotEmpty()) {
                fragment.binding.distanceOpenrouteValueRequired.root.show()
                fragment.binding.distanceOpenrouteValueRequired.requiredLabel.text = it[0]
            }
        }
        p1?.operatingHoursStart?.let {
            if (it.isNotEmpty()) {
                fragment.binding.operatingHoursStartValueRequired.root.show()
                fragment.binding.operatingHoursStartValueRequired.requiredLabel.text = it[0]
            }
        }
        p1?.operatingHoursEnd?.let {
            if (it.isNotEmpty()) {
                fragment.binding.operatingHoursEndValueRequired.root.show()
                fragment.binding.operatingHoursEndValueRequired.requiredLabel.text = it[0]
            }
        }
        // operatingHours errors land on the total operating-hours label.
        p1?.operatingHours?.let {
            if (it.isNotEmpty()) {
                fragment.binding.operatingHoursTotalValueRequired.root.show()
                fragment.binding.operatingHoursTotalValueRequired.requiredLabel.text = it[0]
            }
        }
        // datetimeStart and datetimeEnd fill the start and end date-time labels.
        p1?.datetimeStart?.let {
            if (it.isNotEmpty()) {
                fragment.binding.startDateTimeRequiredLabel.root.show()
                fragment.binding.startDateTimeRequiredLabel.requiredLabel.text = it[0]
            }
        }
        p1?.datetimeEnd?.let {
            if (it.isNotEmpty()) {
                fragment.binding.endDateTimeValueRequired.root.show()
                fragment.binding.endDateTimeValueRequired.requiredLabel.text = it[0]
            }
        }
        // Manual start and end errors have no label on the sheet; only their first message is
        // passed to j_2.S0, and a null first message is sent as an empty string.
        p1?.manualStart?.let {
            if (it.isNotEmpty()) {
                j_2.S0(fragment.requireActivity(), it[0] ?: "")
            }
        }
        // Runs after manualStart, so when both hold errors j_2.S0 gets two calls in that order.
        p1?.manualEnd?.let {
            if (it.isNotEmpty()) {
                j_2.S0(fragment.requireActivity(), it[0] ?: "")
            }
        }
    }
}
