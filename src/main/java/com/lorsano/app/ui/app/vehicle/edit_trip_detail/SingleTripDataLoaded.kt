/*
 * Fills the edit-trip sheet from loaded VehicleTripEditData, then starts background loads. For a
 * trip that already has an id, it first asks, through dialogs, whether to reuse the previous
 * trip's end odometer and operating hours when they differ from this trip's start values. It then
 * sets the approval section, the date-time fields and their enabled state, the odometer,
 * operating-hours and distance fields, and the location labels. It also writes the parsed start
 * and end times back into the view model. Last, it launches a coroutine on the fragment's
 * lifecycleScope that runs several IO jobs in parallel, each catching its own errors, and waits
 * for all of them.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import app.trip.VehicleTripEditData
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import com.lorsano.app.utils.showMaterialDialogWithDefaults
import app.common.resource.formatDateTimeDashSeconds
import app.common.resource.formatDateTimeSeconds
import app.common.resource.parseDateTimeSeconds
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import org.threeten.bp.temporal.ChronoUnit

internal class SingleTripDataLoaded(private val receiver: EditVehicleTripDetailBottomFragment) : (VehicleTripEditData?) -> Unit {
    override fun invoke(p1: VehicleTripEditData?) {
        val f = receiver as EditVehicleTripDetailBottomFragment
        val tripData = p1
        // The dialogs appear only when viewModel.tripId is set; a blank tripId skips both checks.
        if (!f.viewModel.tripId.isNullOrBlank()) {
            // With previousTripOdometerEnd "1200" and odometerStart "1180" the notice shows, but
            // equal values or a blank previous value show nothing. The use button hands the
            // previous value to PreviousOdometerValueSetter, and the other button runs an empty
            // lambda, leaving the field as loaded.
            if (!tripData?.previousTripOdometerEnd.isNullOrBlank() && tripData?.previousTripOdometerEnd != tripData?.odometerStart) {
                showMaterialDialogWithDefaults(
                    f.requireActivity(),
                    f.getString(R.string.dialog_notice_title),
                    f.getString(R.string.vehicles_trip_detail_previous_trip_odometer_notice, tripData?.previousTripOdometerEnd),
                    f.getString(R.string.dialog_use),
                    PreviousOdometerValueSetter(f, tripData?.previousTripOdometerEnd.orEmpty()),
                    f.getString(R.string.dialog_dont_use),
                    {},
                    false
                )
            }
        }
        if (!f.viewModel.tripId.isNullOrBlank()) {
            // Same check for operating hours, separate from the odometer one. When both values
            // differ, two dialogs are requested one after the other, and neither answer affects
            // the other.
            if (!tripData?.previousTripOperatingHoursEnd.isNullOrBlank() && tripData?.previousTripOperatingHoursEnd != tripData?.operatingHoursStart) {
                showMaterialDialogWithDefaults(
                    f.requireActivity(),
                    f.getString(R.string.dialog_notice_title),
                    f.getString(R.string.vehicles_trip_detail_previous_trip_operating_hours_notice, tripData?.previousTripOperatingHoursEnd),
                    f.getString(R.string.dialog_use),
                    PreviousOperatingHoursValueSetter(f, tripData?.previousTripOperatingHoursEnd.orEmpty()),
                    f.getString(R.string.dialog_dont_use),
                    {},
                    false
                )
            }
        }
        tripData?.let {
            // The approval section is hidden unless showApprove is set. A null tripData skips this
            // block and leaves its visibility unchanged.
            if (!it.showApprove) {
                f.binding.tripApprovedLayout.hide()
            } else {
                f.binding.tripApprovedLayout.show()
                // A null approvedInfo leaves the switch state and the titleView and subtitleView
                // texts as they were.
                if (it.approvedInfo != null) {
                    f.binding.enableSwitch.isChecked = it.approvedInfo.isApproved
                    f.binding.titleView.text = it.approvedInfo.personApproved
                    f.binding.subtitleView.text = it.approvedInfo.datetimeApproved
                }
                // The listener is removed and clickability is turned off together, so the loaded
                // approval state is shown but the switch no longer reacts to clicks.
                if (!it.canBeApproved) {
                    f.binding.enableSwitch.setOnClickListener(null)
                    f.binding.enableSwitch.isClickable = false
                }
            }
        }
        // A start time from the data is shown as received and also parsed into viewModel.dateTime.
        // Without one, the field shows the view model's current dateTime in the dash format
        // instead.
        if (tripData?.datetimeStart != null) {
            f.binding.startDateTimeInput.setText(tripData.datetimeStart)
            f.viewModel.dateTime = tripData.datetimeStart.parseDateTimeSeconds()
        } else {
            f.binding.startDateTimeInput.setText(f.viewModel.dateTime.formatDateTimeDashSeconds())
        }
        tripData?.let {
            // The drawable and isEnabled are set from the same flag, so the field's look always
            // matches whether it can be edited.
            f.binding.startDateTimeInput.setBackgroundResource(if (it.datetimeStartDisabled) R.drawable.rounded_edittext_disabled else R.drawable.rounded_edittext_states_white)
            f.binding.startDateTimeInput.isEnabled = !it.datetimeStartDisabled
        }
        // The end time is applied only when it is not blank. Otherwise the field text and
        // viewModel.tripDate keep their previous values.
        if (!tripData?.datetimeEnd.isNullOrBlank()) {
            f.binding.endDateTimeInput.setText(tripData?.datetimeEnd)
            f.viewModel.tripDate = if (tripData?.datetimeEnd == null) null else tripData.datetimeEnd.parseDateTimeSeconds()
        }
        tripData?.let {
            // Same disabled-styling rule for the end time field.
            f.binding.endDateTimeInput.setBackgroundResource(if (it.datetimeEndDisabled) R.drawable.rounded_edittext_disabled else R.drawable.rounded_edittext_states_white)
            f.binding.endDateTimeInput.isEnabled = !it.datetimeEndDisabled
        }
        // Each reading below is copied only when it is not blank. Start odometer goes into
        // emailInput, end odometer into nameInput, and start and end operating hours into zipInput
        // and addressInput. These are the fields the odometer data callbacks also write.
        if (!tripData?.odometerStart.isNullOrBlank()) {
            f.binding.emailInput.setText(tripData?.odometerStart)
        }
        if (!tripData?.odometerEnd.isNullOrBlank()) {
            f.binding.nameInput.setText(tripData?.odometerEnd)
        }
        if (!tripData?.operatingHoursStart.isNullOrBlank()) {
            f.binding.zipInput.setText(tripData?.operatingHoursStart)
        }
        if (!tripData?.operatingHoursEnd.isNullOrBlank()) {
            f.binding.addressInput.setText(tripData?.operatingHoursEnd)
        }
        // userDistance is set on phoneInput, while distance and openrouteDistance are set as plain
        // label text on captionView and headerLabel.
        if (!tripData?.userDistance.isNullOrBlank()) {
            f.binding.phoneInput.setText(tripData?.userDistance)
        }
        if (!tripData?.distance.isNullOrBlank()) {
            f.binding.captionView.text = tripData?.distance
        }
        if (!tripData?.openrouteDistance.isNullOrBlank()) {
            f.binding.headerLabel.text = tripData?.openrouteDistance
        }
        // Missing data or a missing flag counts as no operating-hours evidence, so
        // setTripModeVisibility receives false.
        f.setTripModeVisibility(tripData?.operatingHoursEvidence ?: false)
        // The vehicle stays selectable only for a new trip without a preset vehicle
        if (f.viewModel.tripId.isNullOrBlank() && f.viewModel.pendingVehicleId.isNullOrEmpty()) {
            f.binding.listLayout.setBackgroundResource(R.drawable.rounded_edittext_states_white)
        } else {
            // Clickability and the listener are cleared along with the drawable, since the
            // drawable alone would only change the look.
            f.binding.listLayout.setBackgroundResource(R.drawable.rounded_edittext_disabled)
            f.binding.listLayout.isClickable = false
            f.binding.listLayout.setOnClickListener(null)
        }
        // Missing manual labels or location descriptions are passed as empty strings, never null.
        f.setStartLocationText(tripData?.manualStart?.label ?: "", tripData?.startLocationDescription ?: "")
        f.setEndLocationText(tripData?.manualEnd?.label ?: "", tripData?.endLocationDescription ?: "")
        // Everything above runs synchronously before this coroutine starts. Because the coroutine
        // runs on lifecycleScope, its jobs are cancelled when the fragment's lifecycle is
        // destroyed.
        f.lifecycleScope.launch {
            val startDateTime = async(Dispatchers.IO) {
                try {
                    // OUT: f.viewModel.startVehicleLocationStartDateTime = "" (the view model has no such field; nothing here reads it)
                    if (!tripData?.datetimeStart.isNullOrBlank()) {
                        // Shifts the trip start back 24 hours and formats it in the seconds
                        // format. A start of 10:00 gives 10:00 on the previous day.
                        val dateTime = tripData?.datetimeStart?.parseDateTimeSeconds()?.minus(24, ChronoUnit.HOURS)?.formatDateTimeSeconds() ?: ""
                        // OUT: f.viewModel.startVehicleLocationStartDateTime = dateTime (no such field)
                    }
                } catch (t: Throwable) {
                    // A parse failure is caught and printed here, so it does not fail this job or
                    // the awaitAll below.
                    t.printStackTrace()
                }
            }
            val endDateTime = async(Dispatchers.IO) {
                try {
                    // OUT: f.viewModel.startVehicleLocationEndDateTime = "" (no such field)
                    if (!tripData?.datetimeStart.isNullOrBlank()) {
                        // Shifts the trip start forward 24 hours, so together with the job above
                        // it covers the 48 hours around the trip start.
                        val dateTime = tripData?.datetimeStart?.parseDateTimeSeconds()?.plus(24, ChronoUnit.HOURS)?.formatDateTimeSeconds() ?: ""
                        // OUT: f.viewModel.startVehicleLocationEndDateTime = dateTime (no such field)
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            val odometerStart = async(Dispatchers.IO) {
                try {
                    // The start and end odometer data load in parallel on Dispatchers.IO, each
                    // inside its own try/catch.
                    f.viewModel.loadVehicleTripOdometerStartData()
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            val odometerEnd = async(Dispatchers.IO) {
                try {
                    f.viewModel.loadVehicleTripOdometerEndData()
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            val vehicle = async(Dispatchers.IO) {
                try {
                    // OUT: f.viewModel.getVehicleLabelById() exists nowhere; the view model names the vehicle from its own loads
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            val driver = async(Dispatchers.IO) {
                try {
                    // OUT: f.viewModel.getDriverNameLabelById() exists nowhere; the view model names the driver from its own loads
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            val purposes = async(Dispatchers.IO) {
                try {
                    // OUT: f.viewModel.loadTripPurposeOptions() exists nowhere (this version has no trip purposes)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            val types = async(Dispatchers.IO) {
                try {
                    // Trip type options load alongside the odometer data. TripVehicleSelected also
                    // reloads them whenever a vehicle is picked.
                    f.viewModel.loadTripTypesOptions()
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            // awaitAll suspends until every listed job finishes. Because each body catches
            // Throwable, a failed load does not make awaitAll throw.
            val pendingAsyncs = listOf(
                startDateTime,
                endDateTime,
                odometerStart,
                odometerEnd,
                vehicle,
                driver,
                purposes,
                types
            )
            pendingAsyncs.awaitAll()
            // Only an open trip with no preset vehicle gets the start-trip options.
            // OUT: isTripClosed, setLocationChips and presentStartTripOptions exist nowhere (another version's start-trip options)
            // if (!f.viewModel.isTripClosed && f.viewModel.pendingVehicleId.isNullOrEmpty()) {
            //     f.setLocationChips()
            //     f.presentStartTripOptions()
            // }
        }
    }
}
