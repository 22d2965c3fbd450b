/*
 * Two navigation helpers shared by the vehicle tests. One taps a button in the overview's trip
 * options row. The other walks from vehicle 11's movements to its trips and opens the first trip's
 * detail sheet. Both wait at each step for the next screen or list before acting, so callers carry
 * on with the target already shown.
 */
package com.lorsano.app.parts.vehicles

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.vehicle.movements.SolroNorFragment
import com.lorsano.app.ui.app.vehicle.trip_detail.VehicleTripDetailBottomFragment
import com.lorsano.app.ui.app.vehicle.vehicle_trips.JalteRenFragment
import navigation.navigateToVehicleScreen
import org.junit.Assert.assertTrue

/**
 * Taps the button at [position] of the overview's Trips row (OnTripOptionClick): a spacer, then assign vehicle, new trip,
 * last trip, all trips, fuel, washing.
 */
fun AppTest.tapOverviewTripOption(main: AppActivity, position: Int) {
    // The options row is a RecyclerView nested inside the overview list. Both pass through
    // laidOut, and the lambda re-reads them on each waitFor pass.
    val buttons = { laidOut(main.findViewById(R.id.overviewRecyclerView))?.findViewById<RecyclerView>(R.id.jalteRenOptionsScrollView).let(::laidOut) }
    // The row needs more items than position: position 5, for example, needs at least 6.
    assertTrue(waitFor { (buttons()?.adapter?.itemCount ?: 0) > position })
    // The click goes to tripButtonLayout inside the item, not to the item view itself.
    buttons()!!.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.tripButtonLayout).performClick()
}

/** Vehicle 11's trips, as its section switcher opens them; the first trip's row opens its detail sheet. */
fun AppTest.openFirstTripDetail(main: AppActivity) {
    main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.SolroNorFragment, bundleOf("vehicleId" to "11"))
    assertTrue(waitFor { shown(main) is SolroNorFragment })
    (shown(main) as SolroNorFragment).navigateToVehicleScreen(null, "11", "trips")
    assertTrue(waitFor { shown(main) is JalteRenFragment })
    val list = { shown(main)?.view?.findViewById<RecyclerView>(R.id.tripsRecyclerView) }
    // Three rows: trips 901 and 903, then the closing row.
    assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 3 })
    laidOut(list()!!)
    // Position 0 is trip 901, the trip whose detail request the trip tests then wait for.
    list()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    assertTrue(waitFor { shown(main) is VehicleTripDetailBottomFragment })
}
