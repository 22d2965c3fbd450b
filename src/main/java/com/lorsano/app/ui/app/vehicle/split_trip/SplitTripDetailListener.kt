/*
 * Draws a vehicle trip's route on the fragment's osmdroid map when trip detail arrives, then
 * frames the map around the whole trip. It works entirely through the fragment's binding, view
 * model, loading indicator and addTripJob; a null binding or null detail draws nothing. The points
 * passed to sampleGeoPoints with 100 are converted and applied to a Polyline and marker clusterers
 * on Dispatchers.Default, and the overlays are then attached in the lifecycle coroutine. The zoom
 * box is taken from the view model's current tripData plus its start and end locations, and is
 * padded by a scale of 1.2.
 */
package com.lorsano.app.ui.app.vehicle.split_trip

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.trip.VehicleSplitTripDetail
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.show
import com.lorsano.app.utils.showMaterialDialogWithDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Polyline

internal class SplitTripDetailListener : Function1<VehicleSplitTripDetail?, Unit> {
    private val receiver: SplitTripBottomFragment

    constructor(receiver: SplitTripBottomFragment) {
        this.receiver = receiver
    }

    override fun invoke(it: VehicleSplitTripDetail?, ) = applySplitTripDetail(it)
    fun applySplitTripDetail(it: VehicleSplitTripDetail?) {
        with(receiver) {
            // Returns without drawing when the fragment's binding is null, so a detail delivered
            // while no binding exists is dropped.
            val binding = binding ?: return
            val tripDetail = it
            // Without GPS points nothing is drawn; the dialog cannot be dismissed by tapping
            // outside, and its positive action calls navController.navigateUp().
            tripDetail?.let { tripDetail ->
                if (tripDetail.tripPoints == null || tripDetail.tripPoints?.isEmpty() == true) {
                    requireActivity().showMaterialDialogWithDefaults(
                        title = getString(R.string.dialog_notice_title),
                        message = getString(R.string.vehicles_trip_detail_no_gps_data_dialog_content),
                        positiveText = null,
                        positiveAction = {
                            navController.navigateUp()
                        },
                        negativeText = null,
                        negativeAction = null,
                        cancelable = false
                    )
                    // Leaving here means no loading indicator is shown and no overlay job starts
                    // for a trip without points.
                    return@let
                }

                binding.infoLayout.show()
                // hideLoading is only reached when the coroutine below runs to its last line.
                showLoading()

                // Both conversions below start from this one sampled list, not from the full
                // tripPoints; the result is cast to MutableList.
                val sampledGeoPointsCopy =
                    sampleGeoPoints(100, tripDetail.tripPoints.orEmpty()) as MutableList<VehicleSplitTripDetail.TripPoint>

                val mapPoints = toRoadGeoPoints(sampledGeoPointsCopy)
                val listGeo = toGeoPoints(sampledGeoPointsCopy)

                // The polyline and the clusterer list start empty; applyTripToMap fills them off
                // the main thread, and they are attached to the map only after it returns.
                val overlay = Polyline()
                val routeMarkers = mutableListOf<RadiusMarkerClusterer>()
                val color = ContextCompat.getColor(requireContext(), R.color.blue)

                // The start and end markers are built from the full detail on the calling thread,
                // before the coroutine starts.
                val startEndMarkers = createStartEndMarkers(tripDetail)

                // Keeping the Deferred in addTripJob gives the fragment access to the running job;
                // the preview listener writes the same field.
                addTripJob =
                    lifecycleScope.async {

                        withContext(Dispatchers.Default) { // compute marker positions & points off main
                            applyTripToMap(overlay, color, listGeo, receiver, mapPoints, routeMarkers)
                        }

                        // This runs after withContext returns, back on lifecycleScope's main
                        // dispatcher. osmdroid draws overlays in list order, so the route line
                        // sits beneath the markers added after it.
                        binding.mapView.overlays.add(overlay)

                        binding.mapView.overlays.addAll(routeMarkers)
                        binding.mapView.overlays.addAll(startEndMarkers)

                        var zoomBox: BoundingBox? = null
                        // The bounds are read from the view model's current tripData, not from the
                        // tripDetail argument, and they use every trip point, not only the sampled
                        // ones.
                        val newTripInfo: VehicleSplitTripDetail? = viewModel.tripData.value
                        if (newTripInfo != null) {
                            // Calculate Bounding Box Start
                            var minLat: Double
                            var maxLat: Double
                            var minLon: Double
                            var maxLon: Double

                            val fromTripPoints = newTripInfo.tripPoints.orEmpty()
                            // first is the first point that has both latitude and longitude, and
                            // it seeds all four bounds.
                            val first =
                                if (newTripInfo.tripPoints!!.isNotEmpty()) {
                                    fromTripPoints.firstNotNullOfOrNull { if (it.latitude != null && it.longitude != null) it else null }
                                } else {
                                    null
                                }
                            if (first != null) {
                                var minLatitude = first.latitude
                                var maxLatitude = first.latitude
                                var minLongitude = first.longitude
                                var maxLongitude = first.longitude
                                minLat = minLatitude!!
                                maxLat = maxLatitude!!
                                minLon = minLongitude!!
                                maxLon = maxLongitude!!
                            } else {
                                // With no usable first point the bounds start at extremes so real
                                // points replace them; Double.MIN_VALUE is the smallest positive
                                // double, not the most negative one.
                                minLat = Double.MAX_VALUE
                                maxLat = Double.MIN_VALUE
                                minLon = Double.MAX_VALUE
                                maxLon = Double.MIN_VALUE
                            }

                            // Calculate Bounding Box Start
                            newTripInfo.tripPoints?.let { tripPoints ->
                                val tripPointsRoad = toRoadGeoPoints(tripPoints)
                                val coordinateLocationList: MutableList<GeoPoint> =
                                    tripPointsRoad.mapNotNull { it.geoPoint }.toMutableList()
                                // The start and end locations are added so they are framed along
                                // with the route; a missing coordinate becomes 0.0.
                                coordinateLocationList.add(
                                    GeoPoint(
                                        viewModel.tripData.value?.startLocation?.latitude ?: 0.0,
                                        viewModel.tripData.value?.startLocation?.longitude ?: 0.0
                                    )
                                )
                                coordinateLocationList.add(
                                    GeoPoint(
                                        viewModel.tripData.value?.endLocation?.latitude ?: 0.0,
                                        viewModel.tripData.value?.endLocation?.longitude ?: 0.0
                                    )
                                )

                                // Widens the bounds point by point; for example, latitudes 52.2,
                                // 52.1 and 52.3 give minLat 52.1 and maxLat 52.3.
                                for (point in coordinateLocationList) {
                                    if (point.latitude < minLat) {
                                        minLat = point.latitude
                                    }
                                    if (point.latitude > maxLat) {
                                        maxLat = point.latitude
                                    }
                                    if (point.longitude < minLon) {
                                        minLon = point.longitude
                                    }
                                    if (point.longitude > maxLon) {
                                        maxLon = point.longitude
                                    }
                                }
                                // Only latitude is compared: if every point shares the first
                                // point's latitude, the map zooms to level 18 on that point.
                                // zoomBox stays null, so the framing below is skipped, but
                                // invalidate and hideLoading still run.
                                if (first != null && minLat == first.latitude && maxLat == first.latitude) {
                                    // Only one point, zoom to it directly
                                    val singlePoint = GeoPoint(first.latitude!!, first.longitude!!)
                                    binding.mapView.controller.setZoom(18.0)
                                    SplitTripMapZoom(receiver, singlePoint)()
                                    return@let
                                }

                                // BoundingBox takes north, east, south, west.
                                // increaseByScale(1.2f) adds a margin, so a 0.2-degree latitude
                                // span becomes 0.24.
                                val box = BoundingBox(maxLat, maxLon, minLat, minLon)
                                zoomBox = box.increaseByScale(1.2f)
                            }
                        }


                        // Set Zoom and center point start
                        val controller = binding.mapView.controller
                        // zoomBox is null when tripData is null or in the single-latitude case,
                        // and then the map is left as it is.
                        val boundingBox = zoomBox
                        if (boundingBox != null) {
                            // The center is taken before zoomToBoundingBox and set again
                            // afterwards, so the view ends up on the box's center.
                            val center = boundingBox.centerWithDateLine
                            binding.mapView.zoomToBoundingBox(boundingBox, false)
                            // OUT: (controller as MapController).k(center, boundingBox.e()): an obfuscated controller call osmdroid doesn't name
                            controller.setCenter(center)
                        }
                        // Set Zoom and center point end

                        binding.mapView.invalidate()

                        // Pairs with showLoading, which was called before the job started.
                        hideLoading()
                    }
            }
        }
    }
}
