/*
 * Tests for the vehicles part's lists, search and expense sheets. Three helpers feed them. rows
 * counts a list's items, open starts the app and navigates to a destination, and tripOption
 * invokes the overview's trip option handler with a built OverviewTripOption. Each helper that
 * opens a screen returns a lambda that re-reads the shown view, because screens and sheets arrive
 * after the call. The expense tests type into the sheets, save, and search the recorded request
 * bodies for the JSON fields sent.
 */
package com.lorsano.app.parts.vehicles

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.overview.OnTripOptionClick
import com.lorsano.app.ui.app.overview.OverviewFragment
import com.lorsano.app.ui.app.overview.list.model.OverviewTripButtonType
import com.lorsano.app.ui.app.overview.list.model.OverviewTripOption
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel.VehicleFuelBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Jobs J47 (browse vehicles), J50 (all vehicles' trips), J53/J54/J55 (fuel and washing expenses, all expenses and one vehicle's, an existing record edited), J56 (vehicle movements), J57 (fuel stations). */
@RunWith(RobolectricTestRunner::class)
class VehiclesPartTest : AppTest() {

    /**
     * Item count of the list with id, or 0 when the view, list or adapter is missing.
     */
    private fun rows(view: View?, id: Int) =
        view?.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0

    /**
     * Returns a lambda, not a view, because the destination's view exists only after navigation
     * completes.
     */
    private fun open(destination: Int): () -> View? {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(destination)
        return { shown(main)?.view }
    }

    /** The overview's trip button of [type], clicked as the overview handles it; returns the sheet it opens. */
    private fun tripOption(type: OverviewTripButtonType): () -> View? {
        val main = startMainScreen()
        val overview = shown(main) as OverviewFragment
        // OnTripOptionClick is built around the shown overview and invoked directly, so no button
        // in the options row is tapped.
        OnTripOptionClick(overview).invoke(OverviewTripOption(type = type))
        // Null while only the overview shows, so waits hold until a sheet replaces it.
        return { shown(main)?.takeUnless { it is OverviewFragment }?.view }
    }

    @Test
    fun vehiclesTabListsTheVehicles() {
        val screen = open(R.id.VehiclesFragment)
        // At least two vehicles; a list not yet created counts as 0.
        assertTrue(waitFor { rows(screen(), R.id.vehiclesRecyclerView) >= 2 })
        assertTrue(backend.received("GET", "vehicle/list/").isNotEmpty())
    }

    @Test
    fun tripsTabListsTheTripsOfAllVehicles() {
        val screen = open(R.id.VehiclesTripsFragment)
        // Three rows over all vehicles, the same count as one vehicle's trips list.
        assertTrue(waitFor { rows(screen(), R.id.tripsRecyclerView) == 3 })
        assertTrue(backend.received("GET", "vehicle/trips/").isNotEmpty())
    }

    /** J50: the trips tab left as soon as its trips show; the app goes on when the refresh indicator's delayed hiding comes. */
    @Test
    fun tripsTabLeftAsSoonAsItsTripsShow() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        nav.navigate(R.id.VehiclesTripsFragment)
        assertTrue(waitFor { rows(shown(main)?.view, R.id.tripsRecyclerView) == 3 })
        nav.navigate(R.id.VehiclesFragment)
        assertTrue(waitFor { rows(shown(main)?.view, R.id.vehiclesRecyclerView) >= 2 })
        // One second covers the trips screen's delayed hiding of its refresh indicator. The
        // destination must still be the vehicles tab afterwards.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(R.id.VehiclesFragment, nav.currentDestination?.id)
    }

    @Test
    fun expensesTabListsTheExpensesAndOpensARecord() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.VehiclesExpensesFragment)
        val list = { shown(main)?.view?.findViewById<RecyclerView>(R.id.expensesRecyclerView) }
        // Three expense rows; position 1 is washing record 702, whose edit data is fetched next.
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 3 })
        assertTrue(backend.received("GET", "vehicle/expenses/").isNotEmpty())
        laidOut(list()!!)
        list()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(waitFor { backend.received("GET", "vehicle/wash-data/edit/702/").isNotEmpty() })
        // the record's own vehicle is saved with it (the row hands the sheet no vehicle id)
        val sheet = { shown(main)?.view }
        // The price 250 shows once record 702's data has filled the sheet.
        assertTrue(waitFor { sheet()?.findViewById<EditText>(R.id.price)?.text?.toString() == "250" })
        assertEquals("Ford Transit 2CD 6789", sheet()!!.findViewById<TextView>(R.id.vehicleValue).text.toString())
        // the map's delayed zoom callback runs while the sheet is still open
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        sheet()!!.findViewById<View>(R.id.saveButton).performClick()
        assertTrue(waitFor { backend.received("PUT", "vehicle/wash-data/edit/702/").isNotEmpty() })
        // The PUT body must carry "vehicle":"12", the record's own vehicle.
        assertTrue(backend.received("PUT", "vehicle/wash-data/edit/702/").last().contains("\"vehicle\":\"12\""))
    }

    @Test
    fun vehicleExpensesTabListsThatVehiclesExpenses() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.VehicleExpensesFragment, bundleOf("vehicleId" to "11"))
        val screen = { shown(main)?.view }
        // its fueling (and the one another test of this class may create for it)
        assertTrue(waitFor { rows(screen(), R.id.expensesRecyclerView) >= 2 })
        assertTrue(backend.received("GET", "vehicle/11/expenses/").isNotEmpty())
        assertEquals("1AB 2345", screen()!!.findViewById<TextView>(R.id.vehicle_licence_plate_number).text.toString())
        // its fueling row opens the fuel sheet with the record's amount
        laidOut(screen()!!.findViewById<RecyclerView>(R.id.expensesRecyclerView)).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(waitFor { shown(main) is VehicleFuelBottomSheetFragment })
        assertTrue(waitFor { screen()?.findViewById<EditText>(R.id.firstFuelAmount)?.text?.toString() == "40" })
        assertTrue(backend.received("GET", "vehicle/fuel-data/edit/701/").isNotEmpty())
    }

    @Test
    fun movementsTabListsThatVehiclesMovementsByDay() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.SolroNorFragment, bundleOf("vehicleId" to "11"))
        val screen = { shown(main)?.view }
        // Three rows, listed by day.
        assertTrue(waitFor { rows(screen(), R.id.movementsRecyclerView) == 3 })
        assertTrue(backend.received("GET", "vehicle/11/movements/").isNotEmpty())
    }

    @Test
    fun fuelStationsTabListsTheStations() {
        val screen = open(R.id.JalviNixFragment)
        // Any station at all passes; only an empty list fails.
        assertTrue(waitFor { rows(screen(), R.id.jalviNixRecyclerView) > 0 })
    }

    @Test
    fun fuelStationSearchMatchesTheWorkplaceIgnoringCase() {
        val screen = open(R.id.JalviNixFragment)
        assertTrue(waitFor { rows(screen(), R.id.jalviNixRecyclerView) >= 3 })
        val all = rows(screen(), R.id.jalviNixRecyclerView)
        screen()!!.findViewById<EditText>(R.id.searchInput).setText("NORTH")
        // "NORTH" must drop exactly two rows: with all at 5 before, 3 must remain.
        assertTrue(waitFor { rows(screen(), R.id.jalviNixRecyclerView) == all - 2 })
    }

    @Test
    fun fuelSheetCreatesAFuelingOfTheDefaultVehicle() {
        val sheet = tripOption(OverviewTripButtonType.ADD_LOADING_FUEL)
        // Two fuel types in the spinner mark the sheet's data as loaded before the person is read.
        assertTrue(waitFor { sheet()?.findViewById<Spinner>(R.id.firstTypeFuelSpinner)?.adapter?.count == 2 })
        assertEquals("Dana Demo", sheet()!!.findViewById<TextView>(R.id.personValue).text.toString())
        sheet()!!.findViewById<EditText>(R.id.firstFuelAmount).setText("40")
        sheet()!!.findViewById<EditText>(R.id.firstFuelPrice).setText("1500")
        sheet()!!.findViewById<View>(R.id.saveButton).performClick()
        assertTrue(waitFor { backend.received("POST", "vehicle/fuel-data/create/").isNotEmpty() })
        val body = backend.received("POST", "vehicle/fuel-data/create/").last()
        // All three fields must sit in the same last body, each value sent as a string; the body
        // is the failure message.
        assertTrue(body, body.contains("\"vehicle\":\"11\"") && body.contains("\"type_fuel\":\"61\"") && body.contains("\"amount\":\"40\""))
    }

    @Test
    fun washingSheetCreatesAWashingOfTheDefaultVehicle() {
        val sheet = tripOption(OverviewTripButtonType.ADD_WASHING)
        // Two currencies in the spinner mark the sheet as loaded.
        assertTrue(waitFor { sheet()?.findViewById<Spinner>(R.id.currencySpinner)?.adapter?.count == 2 })
        // The person is waited for here, whereas the fuel test reads it once after its spinner
        // fills.
        assertTrue(waitFor { sheet()!!.findViewById<TextView>(R.id.personValue).text.toString() == "Dana Demo" })
        sheet()!!.findViewById<EditText>(R.id.price).setText("250")
        sheet()!!.findViewById<View>(R.id.saveButton).performClick()
        assertTrue(waitFor { backend.received("POST", "vehicle/wash-data/create/").isNotEmpty() })
        val body = backend.received("POST", "vehicle/wash-data/create/").last()
        // The default vehicle 11 and the typed price must both appear, as strings, in the last
        // create body.
        assertTrue(body, body.contains("\"vehicle\":\"11\"") && body.contains("\"total_price\":\"250\""))
    }
}
