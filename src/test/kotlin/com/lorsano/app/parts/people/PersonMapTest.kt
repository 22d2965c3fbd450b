/*
 * Opens a person's detail for person 1 and switches its tab spinner to Map. The test then checks
 * that PersonMapFragment shows a map centred near the person's location. The wide 0.5-degree
 * tolerance follows from the lowest zoom noted in the code.
 */
package com.lorsano.app.parts.people

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.person.person_map.PersonMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.robolectric.RobolectricTestRunner

/** Job J35, a person's map location: the person detail's tab spinner opens the Map tab. */
@RunWith(RobolectricTestRunner::class)
class PersonMapTest : AppTest() {

    @Test
    fun theMapTabCentresOnThePersonsLocation() {
        val main = startMainScreen()
        // personId goes into the bundle as a string, and it leads to the person/1/map/ request
        // checked below.
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.MelmeLorFragment, bundleOf("personId" to "1"))
        pickInSpinner(main, R.id.materialSpinnerView, "Map")

        assertTrue(waitFor { shown(main) is PersonMapFragment })
        val map = { main.findViewById<MapView>(R.id.mapView) }
        // The map is read through a lambda, so the visibility check sees the view that exists now.
        assertTrue(waitFor { map().visibility == View.VISIBLE })
        assertTrue(backend.received("GET", "person/1/map/").isNotEmpty())
        // the map keeps its lowest zoom, where one screen pixel is a few tenths of a degree
        assertEquals(50.0755, map().mapCenter.latitude, 0.5)
        assertEquals(14.4378, map().mapCenter.longitude, 0.5)
        // GONE for disabledOverlay leaves the map uncovered once the location has loaded.
        assertEquals(View.GONE, main.findViewById<View>(R.id.disabledOverlay).visibility)
    }
}
