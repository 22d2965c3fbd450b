package com.lorsano.app.ui.app.vehicle.split_trip

import ad.a_2
import wy.f_2
import wy.g_2
import wy.m_2

/**
 * Matches only the overlay kinds this screen adds (polylines, badge groups and single markers), so
 * they can be picked out or removed together.
 */
internal val SPLIT_TRIP_OVERLAY_FILTER: (g_2) -> Boolean = { item ->
    item is a_2 || item is m_2 || item is f_2
}
