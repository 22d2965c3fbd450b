/*
 * Opens the central map and checks that its cluster markers and its one perimeter are built from
 * the map/ response. The view lookups are lambdas, so each wait reads the overlays the map holds
 * at that moment.
 */
package com.lorsano.app.parts.map

import androidx.navigation.findNavController
import app.navigation.centralmap.ClusterMarkerOverlay
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.central_map.CentralMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polygon
import org.robolectric.RobolectricTestRunner

/** J13 the central map: its markers and perimeters come from the stand-in's map/ path. */
@RunWith(RobolectricTestRunner::class)
class CentralMapTest : AppTest() {

    @Test
    fun markersComeFromTheBackend() {
        val main = startMainScreen()
        // As the bottom bar's MAP item opens it (AppActivitySetupBottomNavigationBar11)
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.CentralMapFragment)
        assertTrue(waitFor { shown(main) is CentralMapFragment })
        val map = { main.findViewById<MapView>(R.id.mapView) }
        // orEmpty turns a missing map or overlay list into an empty list, so the wait keeps
        // failing until the map and its clusters both exist.
        val clusters = { map()?.overlays?.filterIsInstance<ClusterMarkerOverlay>().orEmpty() }
        assertTrue(waitFor { clusters().isNotEmpty() })
        // single also asserts that all markers sit in one cluster overlay; the two latitudes must
        // come in this order.
        assertEquals(listOf(50.0875, 50.0755), clusters().single().items.map { it.position.latitude })
        // Read without waiting: the perimeter is expected to be on the map by the time the
        // clusters are.
        assertEquals(1, map()!!.overlays.filterIsInstance<Polygon>().size)
        assertTrue(backend.requests().any { it.method() == "GET" && it.path() == "map/" })
    }
}
