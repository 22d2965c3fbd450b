/*
 * Opens the trip form from My trips' add button and from the overview, then saves a new trip and
 * finds it in the list. The form first loads its new-trip data with a GET on the create path;
 * saving POSTs to the same path. The list then grows from three rows to four, and the new trip's
 * detail shows the typed distance. The trip created here stays in the backend for the class's
 * other test.
 */
package com.lorsano.app.parts.vehicles

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.edit_trip_detail.EditVehicleTripDetailBottomFragment
import com.lorsano.app.ui.app.vehicle.trip_detail.VehicleTripDetailBottomFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J49/J50: my trips' new-trip button opens the trip form, whose saved trip joins the trips lists (a class of its own:
 * the trip it creates stays in the stand-in for the class's other tests).
 */
@RunWith(RobolectricTestRunner::class)
class NewTripTest : AppTest() {

    @Test
    fun myTripsNewTripButtonOpensTheTripFormThatSavesANewListedTrip() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        nav.navigate(R.id.ProfileOverviewFragment)
        pickInSpinner(main, R.id.materialSpinnerView, "My trips")
        // Picking My trips moves the nav controller to ProfileMyTripsFragment; the add button is
        // used only after that.
        assertTrue(waitFor { nav.currentDestination?.id == R.id.ProfileMyTripsFragment })
        main.findViewById<View>(R.id.addNewTripFab).performClick()

        assertTrue(waitFor { shown(main) is EditVehicleTripDetailBottomFragment })
        // The form's data comes from a GET on the create path, awaited before its fields are read.
        assertTrue(waitFor { backend.received("GET", "vehicle/trips/create/").isNotEmpty() })
        // the form starts from the stand-in's new-trip data; the saved trip joins my trips
        val view = { id: Int -> shown(main)!!.requireView().findViewById<TextView>(id) }
        assertTrue(waitFor { view(R.id.odometerStartInput).text.toString() == "15284.2" })
        assertTrue(waitFor { view(R.id.driverValue).text.toString() == "Dana Demo" })
        (view(R.id.odometerEndInput) as EditText).setText("15300.0")
        // the distance driven, typed in its own field
        (view(R.id.odometerTotalInput) as EditText).setText("15.8")
        view(R.id.saveButton).performClick()
        // The POST is picked out by the end odometer text in its body.
        assertTrue(waitFor { backend.received("POST", "vehicle/trips/create/").any { "15300.0" in it } })
        assertTrue(waitFor { shown(main) !is EditVehicleTripDetailBottomFragment })
        // Four rows: the three existing trips plus the new one.
        assertTrue(waitFor { main.findViewById<RecyclerView?>(R.id.myTripsRecyclerView)?.adapter?.itemCount == 4 })
        // the new trip's row opens its detail, which shows the distance the form sent
        val trips = laidOut(main.findViewById<RecyclerView>(R.id.myTripsRecyclerView))
        // The new trip is the last row, position 3.
        trips.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertTrue(waitFor { shown(main) is VehicleTripDetailBottomFragment })
        // The typed 15.8 shows as "15.8 km"; it equals 15300.0 − 15284.2, so the value matches the
        // odometers too.
        assertTrue(waitFor { view(R.id.workplaceValue).text.toString() == "15.8 km" })
    }

    /** J49: the overview's Trips row "New trip" (ActionOverviewToAddNewTripBottom) opens the same trip form, left unsaved. */
    @Test
    fun overviewNewTripOpensTheTripForm() {
        val main = startMainScreen()
        // Option 2 of the overview's trip options is New trip.
        tapOverviewTripOption(main, 2)
        assertTrue(waitFor { shown(main) is EditVehicleTripDetailBottomFragment })
        val view = { id: Int -> shown(main)!!.requireView().findViewById<TextView>(id) }
        // The form is left unsaved; only its fill from the new-trip data is checked.
        assertTrue(waitFor { view(R.id.odometerStartInput).text.toString() == "15284.2" })
        assertTrue(waitFor { view(R.id.driverValue).text.toString() == "Dana Demo" })
    }
}
