/*
 * Picks the first camera in the records screen's camera selector and waits for its records to fill
 * the timeline. It then opens the date filter dialog and confirms it unchanged, expecting a new
 * records request for the same camera with today's date and the filter showing today. loads counts
 * only records requests for camera 7, so comparing it before and after the dialog shows the reload
 * kept the chosen camera.
 */
package com.lorsano.app.parts.locks

import android.widget.LinearLayout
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
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** J30: a camera picked in the records screen's camera selector loads its records; the date filter (the code's RecordsClickListener) picks a day and reloads that day's records. */
@RunWith(RobolectricTestRunner::class)
class RecordsDateFilterTest : AppTest() {

    @Test
    fun pickingADayReloadsTheChosenCamerasRecordsOfThatDay() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        openWorkplaceSection(main, "Records")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.RecordsFragment })
        // Re-evaluated on each call, so it always returns the fragment the nav host shows now.
        val screen = { main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment }
        assertTrue(waitFor { backend.received("GET", "workplace/1").isNotEmpty() && screen()?.view != null })
        // the select button opens the camera selector (SeekBackClickListener's mode 0); its first row is the camera
        screen()!!.requireView().findViewById<android.view.View>(R.id.selectCameraButton).performClick()
        // The selector is a destination of its own in the nav graph.
        assertTrue(waitFor { nav.currentDestination?.id == R.id.CameraSelectorBottomFragment })
        val cameras = { shown(main)?.view?.findViewById<RecyclerView?>(R.id.camerasRecyclerView) }
        assertTrue(waitFor { (cameras()?.adapter?.itemCount ?: 0) == 2 })
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS) // the sheet's empty-state check, half a second on
        // Row 0 is the camera whose identifier is 7, which loads checks for below.
        laidOut(cameras())!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Clicking a camera returns to the records screen.
        assertTrue(waitFor { nav.currentDestination?.id == R.id.RecordsFragment })
        val loads = { backend.requests().count { it.path() == "workplace/1/records/" && it.query()["camera_identifier"] == "7" } }
        // The looper clock is advanced on each poll, since the timeline is built with delays.
        assertTrue(waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); loads() >= 1 &&
            (screen()?.view?.findViewById<LinearLayout>(R.id.recordsRecyclerView)?.childCount ?: 0) > 2 })

        // Counted before opening the dialog, so only the date reload is compared.
        val before = loads()
        screen()!!.requireView().findViewById<android.view.View>(R.id.workplaceDateFilter).performClick()
        // The safe cast keeps the poll false while the latest dialog is missing or of another
        // type.
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()

        // With no day picked, the positive button confirms today, so the expected values come from
        // the current date.
        val today = Date()
        assertTrue(waitFor { loads() > before })
        // The request carries the day as yyyy-MM-dd; Locale.US keeps the digits ASCII.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(today),
            backend.requests().last { it.path() == "workplace/1/records/" }.query()["date"])
        val shown = screen()!!.requireView().findViewById<android.view.View>(R.id.workplaceDateFilter).findViewById<TextView>(R.id.timeText)
        // The filter shows the same day as dd.MM.yyyy.
        assertEquals(SimpleDateFormat("dd.MM.yyyy", Locale.US).format(today), shown.text.toString())
    }
}
