/*
 * Renders a loaded trip detail into the fragment's bottom sheet and redraws its map. The
 * fragment's binding must be non-null, and mapReady is set even when the detail is null;
 * MapReadyRefresher reads that flag. Text fields and layout groups are filled first, then the
 * speed samples are thinned into RoadGeoPoint entries. Start and end markers are built next, and
 * drawing is handed to addMapOfTripDrawing in a coroutine kept in mapJob. Map visibility, the map
 * message and the validation list come last.
 */
package com.lorsano.app.ui.app.vehicle.trip_detail

import android.view.View
import androidx.core.content.ContextCompat
import api.map.VehicleMapTripDetail
import com.lorsano.app.services.map.model.MapMessageType
import com.lorsano.app.services.map.model.ValidationProblemSeverity
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.trip_detail.VehicleTripDetailBottomFragment.RoadGeoPoint
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.show
import java.util.UUID.randomUUID
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.osmdroid.views.overlay.Marker as BaseMarkerOverlay
import org.osmdroid.views.overlay.Polyline as PolylineGroupOverlay
import org.osmdroid.util.GeoPoint
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer as TripOverlay

internal class TripDetailLoadedListener(private val receiver: VehicleTripDetailBottomFragment) :
    Function1<VehicleMapTripDetail?, Unit> {
    override fun invoke(detail: VehicleMapTripDetail?) {
        with(receiver) {
            // Set before the null check, so a null detail still marks the map as ready but changes
            // nothing else.
            mapReady = true
            if (detail != null) {
                with(binding!!) {
                    // Edit and split buttons both follow canEdit, so they are always shown or
                    // hidden together.
                    if (detail.canEdit) {
                        headerRootLayout.editButton.show()
                    } else {
                        headerRootLayout.editButton.hide()
                    }
                    if (detail.canEdit) {
                        headerRootLayout.splitButton.show()
                    } else {
                        headerRootLayout.splitButton.hide()
                    }

                    noteDate.text = detail.statusLabel
                    commentBody.text = detail.vehicle?.vehicleIdentifier
                    commentTitle.text = detail.vehicle?.vehicleModel
                    commentDate.text = detail.vehicle?.licencePlate
                    // Name and photo are cleared first so a detail without a driver, or with a
                    // blank photo, doesn't keep the previous trip's values.
                    personName.text = null
                    tripDriverImage.hide()
                    detail.driver?.let {
                        personName.text = it.fullName
                        if (!it.personPhoto.isNullOrBlank()) {
                            tripDriverImage.show()
                            tripDriverImage.loadImage(it.personPhoto, R.drawable.no_photo_man)
                        }
                    }
                    noteBody.text = detail.datetimeStartPretty
                    noteTitle.text = detail.startLocationDescription
                    personEmail.text = detail.datetimeEndPretty
                    personPhone.text = detail.endLocationDescription
                    tripType.text = detail.type

                    if (detail.showWorkplace) {
                        tripWorkplaceLayout.show()
                        tripWorkplaceDivider.show()
                        commentAuthor.text = detail.workplace
                    } else {
                        tripWorkplaceLayout.hide()
                        // The divider is made INVISIBLE instead of going through hide(), so it
                        // keeps its own visibility state separate from the layout's.
                        tripWorkplaceDivider.visibility = View.INVISIBLE
                    }

                    // Trips with operating-hours evidence show the hours layouts and hide
                    // distance, odometer and speed; otherwise the groups swap.
                    if (detail.operatingHoursEvidence) {
                        operationHoursStartEndLayout.show()
                        infoNote.text = detail.operatingHoursStart
                        infoValue.text = detail.operatingHoursEnd
                        operationHoursAndDurationLayout.show()
                        buttonLabel.text = detail.operatingHours
                        infoTitle.text = detail.duration
                        tripDistanceAndDurationLayout.hide()
                        tripDistanceAndDurationDivider.hide()
                        tripOdometerStartAndOdometerEndLayout.hide()
                        tripOdometerStartAndOdometerEndDivider.hide()
                        tripAvgAndMaxSpeedLayout.hide()
                        tripAvgAndMaxSpeedDivider.hide()
                    } else {
                        tripDistanceAndDurationLayout.show()
                        workplaceValue.text = detail.distancePretty
                        personRole.text = detail.duration
                        tripOdometerStartAndOdometerEndLayout.show()
                        personNote.text = detail.odometerStart
                        personCompany.text = detail.odometerEnd
                        tripAvgAndMaxSpeedLayout.show()
                        workplaceTitle.text = detail.avgSpeed
                        personAddress.text = detail.maxSpeed
                        operationHoursAndDurationLayout.hide()
                        operationHoursAndDurationDivider.hide()
                        operationHoursStartEndLayout.hide()
                        operationHoursStartEndDivider.hide()
                    }

                    // Overlays from an earlier detail are removed before the new track is built,
                    // since this listener can run again for another trip.
                    mapView.overlays.clear()
                    mapView.invalidate()

                    // Long trips are thinned out to about 100 segments
                    val locationsSliced = mutableListOf<VehicleMapTripDetail.LocationsWithSpeed>()
                    detail.locationsWithSpeed.let { list ->
                        if (list.size > 100) {
                            // The step is list.size / 100 in integer division, always at least 1
                            // here. For 250 entries the step is 2, keeping indices 0, 2, 4… (125
                            // entries). For 199 entries the step is 1, keeping all of them;
                            // exactly 100 entries take the else branch.
                            locationsSliced.addAll(list.filterIndexed { index, _ -> index % (list.size / 100) == 0 })
                        } else {
                            locationsSliced.addAll(list)
                        }
                    }

                    val roadPoints = ArrayList<RoadGeoPoint>()
                    // Only entries with at least two locations add points, using the first
                    // location as latitude and longitude with the entry's speed and datetime.
                    locationsSliced.forEachIndexed { index, locationsWithSpeed ->
                        if (locationsWithSpeed.locations.size > 1) {
                            val locations = locationsWithSpeed.locations
                            roadPoints.add(
                                RoadGeoPoint(
                                    locationsWithSpeed.speed,
                                    locationsWithSpeed.datetime,
                                    GeoPoint(locations[0][0], locations[0][1])
                                )
                            )
                            // The last segment also adds its end point, with zero speed
                            if (index == (locationsSliced.size - 1)) {
                                // This uses the second location, so the track reaches the final
                                // end point. If the last sliced entry has fewer than two
                                // locations, no end point is added.
                                val lastPoint = RoadGeoPoint(
                                    0.0,
                                    locationsWithSpeed.datetime,
                                    GeoPoint(locations[1][0], locations[1][1])
                                )
                                roadPoints.add(lastPoint)
                            }
                        }
                    }

                    // Entries without a geo point are dropped here, so trackPoints can be shorter
                    // than roadPoints.
                    val points = roadPoints.mapNotNull { it.geoPoint }
                    val trackPoints = ArrayList<GeoPoint>()
                    points.toCollection(trackPoints)

                    val polyLinesColored = PolylineGroupOverlay()
                    // The colour is resolved once here and passed into the drawing coroutine, not
                    // looked up inside it.
                    val color = ContextCompat.getColor(requireContext(), R.color.blue)
                    val tripOverlays = arrayListOf<TripOverlay>()

                    val staticMarkers = arrayListOf<BaseMarkerOverlay>()

                    // A marker is added only when both coordinates are present. The null checks
                    // also smart-cast them for the GeoPoint constructor.
                    val start = detail.startLocation
                    if (start?.latitude != null && start.longitude != null) {
                        staticMarkers += BaseMarkerOverlay(mapView).apply {
                            icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_location_start)
                            // An anchor of (0.5, 1.0) puts the bottom-centre of the icon on the
                            // position, so the pin's tip marks the location.
                            setAnchor(0.5f, 1.0f)
                            position = GeoPoint(start.latitude, start.longitude)
                            title = null
                        }
                    }

                    val end = detail.endLocation
                    if (end?.latitude != null && end.longitude != null) {
                        staticMarkers += BaseMarkerOverlay(mapView).apply {
                            icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_location_end)
                            setAnchor(0.5f, 1.0f)
                            position = GeoPoint(end.latitude, end.longitude)
                            title = null
                        }
                    }

                    // Drawing runs in the fragment's lifecycleScope, so it is cancelled when the
                    // fragment is destroyed. The job is stored in mapJob.
                    mapJob = lifecycleScope.launch {
                        addMapOfTripDrawing(
                        polyLinesColored,
                        tripOverlays,
                        staticMarkers,
                        roadPoints,
                        color,
                        trackPoints
                    ) }

                    // Both the trip and the view model must allow the map before it and its
                    // controls are shown.
                    // OUT: && vm.isMapEnabled: a map switch that no view model names
                    if (detail.mapIsVisible) {
                        // The map and its zoom controls are shown or hidden as a pair, driven here
                        // only by detail.mapIsVisible.
                        mapView.show()
                        mapControllersView.show()
                    } else {
                        mapView.hide()
                        mapControllersView.hide()
                    }

                    detail.mapMessage?.let { mapMessage ->
                        mapMapMessageLayout.show()
                        // Only INFO and WARNING restyle the box. For any other type the layout is
                        // shown, but the text and colours from the previous call are left
                        // unchanged.
                        when (mapMessage.type) {
                            MapMessageType.INFO -> {
                                mapMapMessageLayout.setBackgroundResource(R.drawable.background_round_light_blue_borders_blue)
                                mapMessageText.text = mapMessage.message
                                mapMessageText.setTextColor(
                                    ContextCompat.getColor(
                                        rootLayout.context,
                                        R.color.blue_info_box_text
                                    )
                                )
                            }

                            MapMessageType.WARNING -> {
                                mapMapMessageLayout.setBackgroundResource(R.drawable.background_round_yellow_borders_yellow)
                                mapMessageText.text = mapMessage.message
                                mapMessageText.setTextColor(
                                    ContextCompat.getColor(
                                        rootLayout.context,
                                        R.color.brown
                                    )
                                )
                            }

                            else -> {}
                        }
                    } ?: run {
                        // Without a message the box is hidden, so a previous trip's message
                        // doesn't stay on screen.
                        mapMapMessageLayout.hide()
                    }

                    if (detail.validationProblems.isNotEmpty()) {
                        // With problems, the tab title shows validationProblemsCount, which is
                        // taken from the detail and not from the list size.
                        tripAdapter?.items = detail.validationProblems
                        checksTabTitle.text =
                            getString(R.string.vehicles_trip_detail_checks_tab_title_validation_problems, detail.validationProblemsCount.toString())
                    } else {
                        // With no problems the list still gets one NO_PROBLEM row with a random
                        // id, so the checks tab never shows an empty list.
                        tripAdapter?.items = listOf(
                            VehicleMapTripDetail.ValidationProblem(
                                randomUUID().toString(),
                                ValidationProblemSeverity.NO_PROBLEM,
                                getString(R.string.vehicles_trip_detail_checks_normal_severity)
                            )
                        )
                        checksTabTitle.text = getString(R.string.vehicles_trip_detail_checks_tab_title)
                    }
                }
                // Called only for a non-null detail, after the items have been replaced in either
                // branch above.
                tripAdapter?.notifyDataSetChanged()
            }
        }
    }
}
