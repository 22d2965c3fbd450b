/*
 * Covers the records, licence-plate permit and barrier sections of workplace 1. openSection and
 * sheet return lambdas rather than fragments or views, so each call reads the screen as it is now,
 * after navigation or a dialog has replaced what was there. Checks combine view state with the
 * requests the backend recorded. waitWithClock moves the main looper's clock 100 ms before each
 * check, so work the screens post with delays gets to run while the test waits.
 */
package com.lorsano.app.parts.locks

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Jobs J30 (camera recordings), J28 (barriers), J32 (add a licence-plate permit). */
@RunWith(RobolectricTestRunner::class)
class LocksPartTest : AppTest() {

    /** Opens workplace 1's section [label] through its section switcher (NavigationUtils.openWorkplaceBookmark). */
    private fun openSection(main: AppActivity, label: String, destination: Int): () -> Fragment? {
        openWorkplaceSection(main, label)
        // The wait passes only once the nav graph's current destination is the expected one, so
        // the lambda below then finds the section's fragment.
        assertTrue(waitFor { main.findNavController(R.id.app_nav_host_fragment).currentDestination?.id == destination })
        // A NavHostFragment marks its current destination's fragment as the primary navigation
        // fragment of its child manager, so two hops reach the fragment now shown.
        return { main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment }
    }

    /** The sheet on top of the nav host (a dialog destination). */
    private fun sheet(main: AppActivity): () -> View? =
        { shown(main)?.view }

    /** waitFor with the main looper's clock running (the records timeline is built with delays). */
    private fun waitWithClock(done: () -> Boolean) = waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); done() }

    /**
     * The !! makes the test fail at once if position i has no bound view holder after laidOut.
     */
    private fun RecyclerView.row(i: Int): View = laidOut(this).findViewHolderForAdapterPosition(i)!!.itemView

    /** The records screen with the camera at [row] picked in its camera selector (the select button's SeekBackClickListener mode 0). */
    private fun openRecordsWithCamera(main: AppActivity, row: Int): () -> Fragment? {
        val screen = openSection(main, "Records", R.id.RecordsFragment)
        assertTrue(waitFor { backend.received("GET", "workplace/1").isNotEmpty() && screen()?.view != null })
        screen()!!.requireView().findViewById<View>(R.id.selectCameraButton).performClick()
        val list = { sheet(main)()?.findViewById<RecyclerView>(R.id.camerasRecyclerView) }
        // There are exactly two cameras: row 0 is used by the test with recordings and row 1 by
        // the one without.
        assertTrue(waitFor { list()?.adapter?.itemCount == 2 })
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS) // the sheet's empty-state check, half a second on
        list()!!.row(row).performClick()
        return screen
    }

    @Test
    fun recordsOfTheChosenCameraFillTheTimeline() {
        val screen = openRecordsWithCamera(startMainScreen(), 0)
        // The timeline counts as filled once it holds more than two children.
        assertTrue(waitWithClock { (screen()?.view?.findViewById<LinearLayout>(R.id.recordsRecyclerView)?.childCount ?: 0) > 2 })
        // Picking camera row 0 must have requested records with camera_identifier 7.
        assertTrue(backend.requests().any { it.path() == "workplace/1/records/" && it.query()["camera_identifier"] == "7" })
        assertTrue(waitWithClock { backend.received("POST", "workplace/1/cameras/records-view-check/").isNotEmpty() })
        assertTrue(waitWithClock { screen()!!.view!!.findViewById<View>(R.id.playRecordLayout).visibility == View.VISIBLE })
    }

    @Test
    fun aCameraWithoutRecordsSaysSo() {
        val screen = openRecordsWithCamera(startMainScreen(), 1)
        val text = { screen()?.view?.findViewById<TextView>(R.id.selectText)?.text?.toString() }
        // The expected text comes from the string resource, so it follows the app's locale.
        assertTrue(waitWithClock { text() == app.getString(R.string.records_no_records_found) })
    }

    @Test
    fun newLicencePlatePermitIsSentAndABlankPlateIsRefused() {
        val main = startMainScreen()
        // the permits section's add button opens the add sheet
        openSection(main, "Licence plates", R.id.LicensePlatePermitsFragment)
        main.findViewById<View>(R.id.addNewLicensePlateFab).performClick()
        assertTrue(waitFor { sheet(main)()?.findViewById<View>(R.id.saveButton) != null })
        val view = sheet(main)()!!
        // The first save runs with the plate field empty. The title must turn red and no POST may
        // be recorded.
        view.findViewById<View>(R.id.saveButton).performClick()
        assertEquals(ContextCompat.getColor(app, R.color.red), view.findViewById<TextView>(R.id.licensePlateTitle).currentTextColor)
        assertTrue(backend.received("POST", "workplace/1/lpr-permits/").isEmpty())
        view.findViewById<EditText>(R.id.licensePlateEditText).setText("2T4 5678")
        // The clock moves two seconds before the second save, so work posted with a delay after
        // the text change runs first.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        view.findViewById<View>(R.id.saveButton).performClick()
        assertTrue(waitFor { backend.received("POST", "workplace/1/lpr-permits/").any { it.contains("2T4 5678") } })
    }

    @Test
    fun barriersListTheirTransitsAndTheGateModeIsSaved() {
        val main = startMainScreen()
        val screen = openSection(main, "Barriers", R.id.WorkplaceBarriersFragment)
        val list = { screen()?.view?.findViewById<RecyclerView>(R.id.barrierRecyclerView) }
        // The barrier list must hold exactly one row.
        assertTrue(waitFor { list()?.adapter?.itemCount == 1 })
        assertEquals("Entrance barrier", list()!!.row(0).findViewById<TextView>(R.id.title).text.toString())
        assertTrue(waitFor { backend.received("GET", "workplace/1/barriers/b1/").isNotEmpty() })
        val transits = { list()?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.transitScrollView) }
        // A layout pass runs on every check, so the nested transit list in row 0 gets bound and
        // its adapter can be read.
        assertTrue(waitFor { list()!!.layout(0, 0, 1080, 1920); transits()?.adapter?.itemCount == 2 })
        list()!!.row(0).findViewById<View>(R.id.gateSettingsButton).performClick()
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(waitFor { backend.received("PUT", "workplace/1/locks/b1/gate-settings/").any { it.contains("auto") } })
    }

    @Test
    fun theLastOfAllLoadedTransitsIsShownAndAsksForNoFurtherPage() {
        val screen = openSection(startMainScreen(), "Barriers", R.id.WorkplaceBarriersFragment)
        val list = { screen()?.view?.findViewById<RecyclerView>(R.id.barrierRecyclerView) }
        val transits = { list()?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.transitScrollView) }
        // Each check lays out the barrier list again until row 0's transit list holds two items.
        assertTrue(waitFor { list()?.layout(0, 0, 1080, 1920); transits()?.adapter?.itemCount == 2 })
        transits()!!.smoothScrollToPosition(1)
        val last = { transits()?.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.licensePlate) }
        // The wait keeps the clock moving until the smooth scroll settles and position 1 has a
        // bound view.
        assertTrue(waitWithClock { transits()!!.scrollState == RecyclerView.SCROLL_STATE_IDLE && last() != null })
        assertEquals("9Z9 0001 - No permit", last()!!.text.toString())
        // One GET for b1 means that reaching the last transit asked for no further page.
        assertEquals(1, backend.received("GET", "workplace/1/barriers/b1/").size)
    }
}
