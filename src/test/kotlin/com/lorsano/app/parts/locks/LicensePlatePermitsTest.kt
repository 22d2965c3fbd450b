/*
 * Drives workplace 1's licence-plate permits section against the recorded test backend. It opens
 * the section through the workplace section switcher, reads the one listed permit, deletes it
 * through a confirmation dialog and follows the add button to the add sheet. All steps share one
 * activity and its nav controller, so each assertion relies on the screen state the step before
 * left behind.
 */
package com.lorsano.app.parts.locks

import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job J32, a workplace's licence-plate permits: the section as the workplace's section switcher opens it;
 * its add button opens the add sheet. */
@RunWith(RobolectricTestRunner::class)
class LicensePlatePermitsTest : AppTest() {

    @Test
    fun permitsSectionShowsThePermitsAndDeletesOne() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        openWorkplaceSection(main, "Licence plates")
        // Checked through waitFor, so the navigation may complete after openWorkplaceSection
        // returns.
        assertTrue(waitFor { nav.currentDestination?.id == R.id.LicensePlatePermitsFragment })

        // A lambda rather than a value: each call looks the recycler view up again, so later
        // checks still find the list after it reloads.
        val rows = { main.findViewById<RecyclerView?>(R.id.permitsRecyclerView) }
        // laidOut runs first because findViewHolderForAdapterPosition only returns holders for
        // rows that have been laid out; the !! makes a missing row fail the test at once.
        fun row(position: Int) = laidOut(rows())!!.findViewHolderForAdapterPosition(position)!!.itemView
        // the column header, then the permit
        assertTrue(waitFor { rows()?.adapter?.itemCount == 2 })
        assertEquals("1B2 3456", row(1).findViewById<TextView>(R.id.licensePlate).text.toString())
        assertEquals("20. 8. 2025 7:00", row(1).findViewById<TextView>(R.id.dateFrom).text.toString())
        assertEquals("Delivery van", row(1).findViewById<TextView>(R.id.note).text.toString())

        // deleting asks first, then sends the delete and loads the list again
        row(1).findViewById<android.view.View>(R.id.permitDeleteButton).performClick()
        // getLatestDialog is Robolectric's record of the last dialog shown; the next line casts it
        // to MaterialDialog to reach its positive button.
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // The DELETE path carries workplace 1 and permit lp1; requests() holds every call the app
        // made, so any() finds it whatever came before or after.
        assertTrue(waitFor { backend.requests().any { it.method() == "DELETE" && it.path() == "workplace/1/lpr-permits/lp1/" } })
        // After the reload the count drops to 0, not 1: with no permits the header row goes too.
        assertTrue(waitFor { rows()?.adapter?.itemCount == 0 })

        // the add button opens the add sheet (the ClickHandler hub's case 1)
        main.findViewById<android.view.View>(R.id.addNewLicensePlateFab).performClick()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.AddLicensePlatePermitBottomFragment })
        // The sheet gets the workplace as a string argument named workplaceId, read from the back
        // stack entry the controller now points at.
        assertEquals("1", nav.currentBackStackEntry?.arguments?.getString("workplaceId"))
    }
}
