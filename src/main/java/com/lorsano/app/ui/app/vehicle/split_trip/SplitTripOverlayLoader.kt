/*
 * Builds the split-trip polylines and badge markers into fresh lists on the main dispatcher, then
 * hides the fragment's loading indicator once building returns.
 */
package com.lorsano.app.ui.app.vehicle.split_trip

import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.views.overlay.Polyline
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadSplitTripOverlays(
    fragment: SplitTripBottomFragment,
    tripSplitNumberPoints: List<Pair<List<List<Double>>?, Int>>
) {
    val polylines = arrayListOf<Polyline>()
    val badgeMarkers = arrayListOf<RadiusMarkerClusterer>()
    // The helper changes the map view's overlay list, so it runs on the main dispatcher.
    withContext(Dispatchers.Main) {
        buildSplitTripPolylines(fragment, tripSplitNumberPoints, polylines, badgeMarkers)
    }
    // The helper catches its own exceptions, so loading is hidden even when building fails.
    fragment.hideLoading()
}
