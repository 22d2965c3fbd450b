/*
 * Creates a delivery and a delivery vehicle from a workplace's Delivery section, stepping through
 * the navigation graph and checking the POST bodies. Each step waits on the nav controller's
 * current destination, so the delivery sheet, the parameters selector and the vehicle sheet are
 * told apart by their ids. The sheet lookups are lambdas, so each call reads the sheet that is
 * shown at that moment, including after the selector returns.
 */
package com.lorsano.app.parts.vehicles

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J58: the delivery screen's new-delivery button opens its sheet, which sends the delivery (the new one heads the trip
 * card); its new-vehicle button opens the vehicle sheet, which lists the vehicle types and sends the vehicle.
 */
@RunWith(RobolectricTestRunner::class)
class NewDeliveryTest : AppTest() {

    @Test
    fun newDeliveryIsSentAndHeadsTheTripCard() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        openWorkplaceSection(main, "Delivery")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.WorkplaceDeliveryFragment })
        // selectLayout turns visible once the section has loaded; the create buttons are used only
        // after that.
        assertTrue(waitFor { main.findViewById<View>(R.id.selectLayout).visibility == View.VISIBLE })

        main.findViewById<View>(R.id.createDeliveryButton).performClick()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.DeliveryDetailBottomSheetFragment })
        val sheet = { shown(main)!!.view!! }
        // Description and identifier come back later, joined as "identifier - description" in the
        // trip card.
        sheet().findViewById<EditText>(R.id.description).setText("Stone for the gate")
        sheet().findViewById<EditText>(R.id.identifier).setText("D-19")

        // the commodity field opens the selector sheet; its first cargo is picked
        sheet().findViewById<View>(R.id.commodityValue).performClick()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.DeliveryParametersSelectorBottomFragment })
        val rows = { shown(main)?.view?.findViewById<RecyclerView>(R.id.ownersRecyclerView) }
        assertTrue(waitFor { rows()?.adapter?.itemCount == 2 })
        // Picking row 0 returns to the delivery sheet with its commodity set to the first cargo.
        laidOut(rows())!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.DeliveryDetailBottomSheetFragment })
        assertTrue(waitFor { sheet().findViewById<TextView>(R.id.commodityValue).text.toString() == "Gravel" })

        sheet().findViewById<View>(R.id.createButton).performClick()
        // The create is posted to the target-create path ending in 1/.
        assertTrue(waitFor { backend.received("POST", "delivery-mobile/target-create/1/").isNotEmpty() })
        val sent = backend.received("POST", "delivery-mobile/target-create/1/")[0]
        // The picked cargo is sent by its id as type_cargo, not by its name.
        assertTrue(sent, sent.contains("\"description\":\"Stone for the gate\"") && sent.contains("\"identifier\":\"D-19\"")
                && sent.contains("\"type_cargo\":\"901\""))

        // the sheet closes and the created delivery is the trip's target
        assertTrue(waitFor { nav.currentDestination?.id == R.id.WorkplaceDeliveryFragment })
        // The card joins the identifier and the description with " - ".
        assertTrue(waitFor { main.findViewById<TextView>(R.id.toValueText).text.toString() == "D-19 - Stone for the gate" })
        // The header names the unloading and the cargo picked in the selector.
        assertEquals("Unloading: Gravel", main.findViewById<TextView>(R.id.headerTitleText).text.toString())
    }

    @Test
    fun newVehicleIsSent() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        openWorkplaceSection(main, "Delivery")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.WorkplaceDeliveryFragment })

        main.findViewById<View>(R.id.createVehicleButton).performClick()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.DeliveryVehicleBottomSheetFragment })
        val sheet = { shown(main)!!.view!! }
        // Two vehicle types in the spinner mean the sheet's data has loaded; the root layout is
        // visible by then.
        assertTrue(waitFor { sheet().findViewById<Spinner>(R.id.vehicleTypeSpinner).adapter?.count == 2 })
        assertEquals(View.VISIBLE, sheet().findViewById<View>(R.id.rootLayout).visibility)
        sheet().findViewById<EditText>(R.id.vehicleIdentifier).setText("S-3")
        sheet().findViewById<EditText>(R.id.licensePlate).setText("3C4 5678")
        sheet().findViewById<View>(R.id.saveButton).performClick()

        assertTrue(waitFor { backend.received("POST", "delivery-mobile/vehicle-create/1/").isNotEmpty() })
        val sent = backend.received("POST", "delivery-mobile/vehicle-create/1/")[0]
        // The plate goes under the JSON key licence_plate, and the identifier under
        // vehicle_identifier.
        assertTrue(sent, sent.contains("\"vehicle_identifier\":\"S-3\"") && sent.contains("\"licence_plate\":\"3C4 5678\""))
        // Saving closes the vehicle sheet and returns to the Delivery section.
        assertTrue(waitFor { nav.currentDestination?.id == R.id.WorkplaceDeliveryFragment })
    }
}
