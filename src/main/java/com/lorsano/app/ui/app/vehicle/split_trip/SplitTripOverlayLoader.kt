package com.lorsano.app.ui.app.vehicle.split_trip

import ad.a_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wy.m_2

internal suspend fun loadSplitTripOverlays(
    fragment: SplitTripBottomFragment,
    tripSplitNumberPoints: List<Pair<List<List<Double>>?, Int>>
) {
    val polylines = arrayListOf<m_2>()
    val badgeMarkers = arrayListOf<a_2>()
    // Overlays and views are built on the main thread; hiding the loader waits until every segment
    // has been drawn.
    withContext(Dispatchers.Main) {
        buildSplitTripPolylines(fragment, tripSplitNumberPoints, polylines, badgeMarkers)
    }
    fragment.hideLoading()
}
