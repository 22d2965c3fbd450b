/*
 * Exercises the fuel sheet, opened either from the overview's trip options or from the expenses
 * list's FAB. A full-tank fueling is posted and joins the expenses list; an empty one is refused
 * with its required label. The map's my-location button centres on the device's position. Received
 * requests are cleared before each test, as the backend is shared across the class. The location
 * test installs ShadowFusedLocationClient, which answers the fused client with the platform fused
 * provider's last known location that the test sets on the shadow LocationManager.
 */
package com.lorsano.app.parts.vehicles

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.overview.OverviewFragment
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel.VehicleFuelBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.time.Duration
import kotlin.math.abs

/** Job J53: the fuel sheet's full-tank switch (ClickActionListener case 20) is sent with the fueling, which joins the expenses list. */
@RunWith(RobolectricTestRunner::class)
class FuelFullTankTest : AppTest() {

    /** The stand-in lives for the class: each test reads only the requests it sent (a refused fueling is sent too). */
    @Before
    fun forgetRequests() = backend.clearReceived()

    @Test
    fun fullTankSwitchIsSentWithTheFueling() {
        val main = startMainScreen()
        // Option 5 of the overview's trip options opens the fuel sheet.
        tapOverviewTripOption(main, 5)
        // The sheet is whatever fragment is shown once it is no longer the overview, and null
        // until then.
        val sheet = { shown(main)?.takeUnless { it is OverviewFragment }?.view }
        // Two fuel types in the spinner mean the sheet's data has loaded.
        assertTrue(waitFor { sheet()?.findViewById<Spinner>(R.id.firstTypeFuelSpinner)?.adapter?.count == 2 })
        sheet()!!.findViewById<EditText>(R.id.firstFuelAmount).setText("40")
        sheet()!!.findViewById<EditText>(R.id.firstFuelPrice).setText("1500")
        // The switch is toggled by a click, as a tap would, rather than by setting its state.
        sheet()!!.findViewById<View>(R.id.firstFuelFullTankSwitch).performClick()
        // the map's delayed zoom callback runs while the sheet is still open
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sheet()!!.findViewById<View>(R.id.saveButton).performClick()
        // Only this test's requests remain after the clear, so the last POST is the fueling just
        // saved.
        assertTrue(waitFor { backend.received("POST", "vehicle/fuel-data/create/").isNotEmpty() })
        val body = backend.received("POST", "vehicle/fuel-data/create/").last()
        assertTrue(body, body.contains("\"full_tank\":true"))
        // the expenses list lists the fueling after the two it had
        val list = openExpenses(main)
        // Four rows once the fueling is added; it is read at position 2 below.
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 4 })
        val added = laidOut(list()!!).findViewHolderForAdapterPosition(2)!!.itemView
        // Amount and price come back as typed with their units: 40 shows as "40 l" and 1500 as
        // "1500 CZK".
        assertEquals("40 l", added.findViewById<TextView>(R.id.amount).text.toString())
        assertEquals("1500 CZK", added.findViewById<TextView>(R.id.totalPrice).text.toString())
    }

    /** J53: a fueling saved with amount and price empty is refused: the sheet stays open with its amount label, and no expense is added. */
    @Test
    fun emptyFuelingIsRefusedWithItsAmountLabel() {
        val main = startMainScreen()
        val list = openExpenses(main)
        // At least three rows mean the list has loaded before the count is taken.
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) >= 3 })
        // The expense count is taken before the save, so the last check proves that the refused
        // save added nothing.
        val expenses = backend.collection("vehicle_expenses").size()
        // the FAB's options, the new fuel loading the second
        shown(main)!!.view!!.findViewById<View>(R.id.fab).performClick()
        // Lets the FAB's delayed work run for a second before its option list is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val options = laidOut(shown(main)!!.view!!.findViewById<RecyclerView>(R.id.fabRecyclerView))
        options.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.floating_extendable_button_item_button).performClick()
        val sheet = { (shown(main) as? VehicleFuelBottomSheetFragment)?.view }
        assertTrue(waitFor { sheet()?.findViewById<Spinner>(R.id.firstTypeFuelSpinner)?.adapter?.count == 2 })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Saved with amount and price left empty.
        sheet()!!.findViewById<View>(R.id.saveButton).performClick()
        val label = { sheet()?.findViewById<View>(R.id.firstFuelAmountRequiredLabel) }
        assertTrue(waitFor { label()?.visibility == View.VISIBLE })
        // The message is read from the requiredLabel inside the amount label's own layout and must
        // be the required-field text.
        assertEquals("This field is required.", sheet()!!.findViewById<View>(R.id.firstFuelAmountRequiredLabelLayout).findViewById<TextView>(R.id.requiredLabel).text.toString())
        assertEquals(expenses, backend.collection("vehicle_expenses").size())
    }

    /** The expenses list, as the drawer's vehicle expenses row opens it. */
    private fun openExpenses(main: AppActivity): () -> RecyclerView? {
        // The drawer is opened and its row found by its title text, so the test takes the same
        // path as a user.
        main.openNavigationDrawer()
        val title = main.getString(R.string.drawer_item_vehicles_expenses)
        // Every child of drawer_items is cast to TextView; a child of another type would throw
        // here.
        val row = { main.findViewById<LinearLayout>(R.id.drawer_items).children.firstOrNull { (it as TextView).text.toString() == title } }
        assertTrue(waitFor { row() != null })
        row()!!.performClick()
        // Returns a lookup rather than the view, since the expenses fragment appears only after
        // the click.
        return { shown(main)?.view?.findViewById<RecyclerView>(R.id.expensesRecyclerView) }
    }

    /** J53: with location permission, the fuel sheet's my-location button (AppActivity.fetchLocation) centres its map on the device. */
    @Test
    @Config(shadows = [ShadowFusedLocationClient::class])
    fun myLocationButtonCentresTheMapOnTheDevice() {
        val main = startMainScreen()
        // Permissions are granted before the sheet opens, so the location button can ask for a
        // position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val here = Location(LocationManager.FUSED_PROVIDER).apply { latitude = 49.2; longitude = 16.61 }
        // The shadow client reads this last known fused location, so it must be set before the
        // button is clicked.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.FUSED_PROVIDER, here)
        tapOverviewTripOption(main, 5)
        val sheet = { shown(main)?.takeUnless { it is OverviewFragment }?.view }
        assertTrue(waitFor { sheet()?.findViewById<Spinner>(R.id.firstTypeFuelSpinner)?.adapter?.count == 2 })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // the sheet's map laid out on a phone-sized screen, as the device shows it
        val map = sheet()!!.findViewById<MapView>(R.id.mapView).apply { measure(0, 0); layout(0, 0, 1080, 1080) }
        sheet()!!.findViewById<View>(R.id.mapCurrentLocationButton).performClick()
        // Centre compared within 1e-4 degrees of the set location, allowing for rounding in the
        // map's projection.
        assertTrue(waitFor { abs(map.mapCenter.latitude - 49.2) < 1e-4 && abs(map.mapCenter.longitude - 16.61) < 1e-4 })
    }
}

/**
 * Play services' fused location client (zzbp in play-services-location 21.0.1) asks Google Play services, which Robolectric
 * lacks, for the last location: here it answers the platform fused provider's last known location. Its constructor
 * (GoogleApi's) runs as it is.
 */
@Implements(className = "com.google.android.gms.internal.location.zzbp", isInAndroidSdk = false)
class ShadowFusedLocationClient {
    /**
     * Returns an already completed Task, so listeners run without waiting; its location is null
     * when no fused last location was set.
     */
    @Implementation
    fun getLastLocation(): Task<Location> = Tasks.forResult(
        RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java).getLastKnownLocation(LocationManager.FUSED_PROVIDER)
    )
}
