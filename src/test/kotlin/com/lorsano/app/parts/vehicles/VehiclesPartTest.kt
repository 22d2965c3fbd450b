package com.lorsano.app.parts.vehiclesp

import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs J47 (browse vehicles), J50 (all vehicles' trips) and J57 (fuel stations). */
@RunWith(RobolectricTestRunner::class)
class VehiclesPartTest : AppTest() {

    private fun rows(view: View?, id: Int) =
        view?.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0

    private fun open(destination: Int): () -> View? {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(destination)
        return { main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull()?.view }
    }

    @Test
    fun vehiclesTabListsTheVehicles() {
        val screen = open(R.id.VehiclesFragment)
        assertTrue(waitFor { rows(screen(), R.id.vehiclesRecyclerView) >= 2 })
        assertTrue(backend.requests().any { it.path().contains("vehicle") })
    }

    @Test
    fun tripsTabListsTheTripsOfAllVehicles() {
        val screen = open(R.id.VehiclesTripsFragment)
        assertTrue(waitFor { rows(screen(), R.id.tripsRecyclerView) == 3 })
        assertTrue(backend.requests().any { it.path().endsWith("vehicle/trips/") })
    }

    @Test
    fun fuelStationsTabListsTheStations() {
        val screen = open(R.id.JalviNixFragment)
        assertTrue(waitFor { rows(screen(), R.id.jalviNixRecyclerView) > 0 })
    }
}
