/*
 * Opens the first trip's detail and reads its overview text and map: the driver's name, the
 * distance, the odometer and an address. It then waits for a Polyline overlay as the drawn route.
 * The expected strings go by the view ids as they stand: workplaceValue holds the distance and
 * personCompany the odometer, with a space grouping the thousands.
 */
package com.lorsano.app.parts.vehicles

import android.widget.TextView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polyline
import org.robolectric.RobolectricTestRunner

/** J50: a trip row opens its detail sheet, whose overview shows the trip (driver, distance, odometer) and its route. */
@RunWith(RobolectricTestRunner::class)
class TripDetailOverviewTest : AppTest() {

    @Test
    fun theTripDetailShowsTheTripAndItsRoute() {
        val main = startMainScreen()
        openFirstTripDetail(main)
        val view = { id: Int -> shown(main)!!.requireView().findViewById<TextView>(id).text.toString() }
        // Only the name is waited for; once it shows, the other fields are read once without
        // waiting.
        assertTrue(waitFor { view(R.id.personName) == "Jan Novak" })
        assertEquals("54.2 km", view(R.id.workplaceValue))
        assertEquals("120 454", view(R.id.personCompany))
        assertEquals("Hlavni 1, Praha", view(R.id.noteTitle))
        val map = shown(main)!!.requireView().findViewById<MapView>(R.id.mapView)
        assertTrue(waitFor { map.overlays.any { it is Polyline } })
    }
}
