/*
 * Checks how the central map draws its perimeter and how the scroll toggle changes the map. The
 * map and polygon values are lambdas, so each call looks the views up again and does not keep ones
 * found before the fragment was shown.
 */
package com.lorsano.app.parts.map

import androidx.navigation.findNavController
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.central_map.BaseMapView
import com.lorsano.app.ui.app.central_map.CentralMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.overlay.Polygon
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J13 the central map: perimeters drawn by CentralMapTask, the scroll toggle by CentralMapToggleClickListener. */
@RunWith(RobolectricTestRunner::class)
class CentralMapControlsTest : AppTest() {

    @Test
    fun perimeterIsGreenAndTheToggleLocksScrolling() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.CentralMapFragment)
        assertTrue(waitFor { shown(main) is CentralMapFragment })
        val map = { main.findViewById<BaseMapView>(R.id.mapView) }
        // singleOrNull returns null both before the perimeter is drawn and when more than one
        // polygon exists, so the wait passes only for exactly one.
        val polygon = { map()?.overlays?.filterIsInstance<Polygon>()?.singleOrNull() }
        assertTrue(waitFor { polygon() != null })
        assertEquals(main.getColor(R.color.green_map_perimeter), polygon()!!.outlinePaint.color)
        // Paint alpha runs from 0 to 255, so 50 gives a translucent fill over the map.
        assertEquals(50, polygon()!!.fillPaint.alpha)

        val toggle = main.findViewById<android.view.View>(R.id.mapScrollToggleButton)
        toggle.performClick()
        // One click is expected to turn scrolling off, from its enabled start.
        assertFalse(map()!!.scrollingEnabled)
        // createdFromResId is Robolectric's record of the resource the background drawable came
        // from, so it shows the gray circle was set by the click.
        assertEquals(R.drawable.background_circle_gray, shadowOf(toggle.background).createdFromResId)
    }
}
