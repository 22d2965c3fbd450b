/*
 * Checks that the location search sheet, opened from the central map, sends the typed text to the
 * server and moves the map to the picked result. The map's own zoom to its markers must end first,
 * so settle runs the main looper's clock forward before the search and again after the pick. The
 * map is read through a lambda, so the centre is taken from the view as it is after the sheet
 * closes.
 */
package com.lorsano.app.parts.map

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.navigation.centralmap.ClusterMarkerOverlay
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.central_map.CentralMapFragment
import com.lorsano.app.ui.app.central_map.map_geocoder.MapGeocoderBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J13: the central map's search button opens the location search; a found address moves the map there. */
@RunWith(RobolectricTestRunner::class)
class MapLocationSearchTest : AppTest() {

    @Test
    fun foundAddressMovesTheMap() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.CentralMapFragment)
        assertTrue(waitFor { shown(main) is CentralMapFragment })
        val map = { main.findViewById<MapView>(R.id.mapView) }
        // The map's own loads end by zooming to its markers (in Prague), an animation run on the looper's clock
        assertTrue(waitFor { map()?.overlays?.any { it is ClusterMarkerOverlay } == true })
        // Settling only after the markers exist lets their zoom finish first, so it cannot move
        // the map off Brno later.
        settle()
        main.findViewById<View>(R.id.searchLocationButton).performClick()
        assertTrue(waitFor { shown(main) is MapGeocoderBottomFragment })
        val sheet = shown(main)!!.requireView()
        sheet.findViewById<EditText>(R.id.searchInput).setText("Brno")
        // The lambda lays the RecyclerView out on every call, so rows bound after the results
        // arrive can be read.
        val list = { sheet.findViewById<RecyclerView>(R.id.mapGeocoderRecyclerView).let(::laidOut) }
        assertTrue(waitFor { list().adapter?.itemCount == 1 })
        // The q parameter carries the typed text, which shows the search went to the server and
        // did not filter local data.
        assertTrue(backend.requests().any { it.path() == "map/locations/" && it.query()["q"] == "Brno" })
        val row = list().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Brno, Freedom Square", row.findViewById<TextView>(R.id.locationName).text.toString())
        row.performClick()
        // The sheet must close back to CentralMapFragment before the centre is read.
        assertTrue(waitFor { shown(main) is CentralMapFragment })
        settle()
        // The 0.01-degree tolerance accepts any centre latitude from 49.184 to 49.204.
        assertEquals(49.194, map().mapCenter.latitude, 0.01)
        assertEquals(16.6085, map().mapCenter.longitude, 0.01)
    }

    /** Lets the looper's clock run two seconds, so that posted jobs and map animations finish. */
    private fun settle() = repeat(20) {
        // Each of the 20 steps moves the main looper's clock on by 100 ms, 20 × 100 = 2000 ms; the
        // 50 ms real sleep gives work on other threads time to post its results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }
}
