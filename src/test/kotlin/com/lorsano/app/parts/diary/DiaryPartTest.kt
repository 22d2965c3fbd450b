/*
 * Covers the workplace construction diary and the energy dashboard. openDiary opens the diary for
 * workplace 1, and openFirstDay taps the first day and returns the detail sheet's view once its
 * export button exists. The diary tests check the month request, that a note is sent, and that a
 * blank note only brings up the fill-note toast. They also check that an export is posted with its
 * chosen end time and queued with the DownloadManager. The energy test picks the first sensor
 * group and expects requests for the group and for its sensor.
 */
package com.lorsano.app.parts.diary

import android.app.DownloadManager
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.jaredrummler.materialspinner.MaterialSpinner
import com.lorsano.app.AppTest
import com.shawnlin.numberpicker.NumberPicker
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs J70 (construction diary: days, note, export; a blank note is refused) and J72 (energy dashboard). */
@RunWith(RobolectricTestRunner::class)
class DiaryPartTest : AppTest() {

    /** The diary section as the workplace's section switch opens it (NavigationUtils.openWorkplaceBookmark). */
    private fun openDiary(): AppActivity {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.DiaryFragment, bundleOf("workplaceId" to "1"))
        return main
    }

    /**
     * Waiting for saveExportButton confirms the detail sheet is on top before its view is
     * returned. Callers then read fields from this view without looking the fragment up again.
     */
    private fun openFirstDay(main: AppActivity): View {
        val list = { main.findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) > 0 })
        laidOut(list()).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mainLayout).performClick()
        assertTrue(waitFor { shown(main)?.view?.findViewById<View>(R.id.saveExportButton) != null })
        return shown(main)!!.view!!
    }

    @Test
    fun diaryListsTheDaysOfTheMonth() {
        val main = openDiary()
        val list = { main.findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) > 0 })
        assertTrue(backend.received("GET", "workplace/1/diary/months/").isNotEmpty())
    }

    @Test
    fun dayDetailSavesTheNote() {
        val sheet = openFirstDay(openDiary())
        sheet.findViewById<EditText>(R.id.dailyNoteTextView).setText("Scaffolding raised")
        sheet.findViewById<View>(R.id.saveButton).performClick()
        // The check matches any non-GET request under a diary path whose body carries the note, so
        // it holds whatever method or exact path the save uses.
        assertTrue(waitFor {
            backend.requests().any { it.method() != "GET" && it.path().contains("/diary/") && it.body()?.contains("Scaffolding raised") == true }
        })
    }

    @Test
    fun blankNoteIsNotSaved() {
        val main = openDiary()
        val sheet = openFirstDay(main)
        // Clearing what was received after the day opens means the last check sees only requests
        // made by the save attempt.
        backend.clearReceived()
        // Two spaces count as blank, so the save must be refused just as for an empty note.
        sheet.findViewById<EditText>(R.id.dailyNoteTextView).setText("  ")
        sheet.findViewById<View>(R.id.saveButton).performClick()
        // The result is not asserted here, because the assertEquals that follows fails on its own
        // if no toast appeared.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(R.string.workplace_diary_detail_fill_note_alert), ShadowToast.getTextOfLatestToast())
        assertTrue(backend.requests().none { it.method() != "GET" && it.path().contains("/diary/day/") })
    }

    @Test
    fun dayExportIsRequested() {
        val sheet = openFirstDay(openDiary())
        sheet.findViewById<View>(R.id.diaryExportTabTitleLayout).performClick()
        // the export's "to" time, picked on its hour and minute pickers
        sheet.findViewById<NumberPicker>(R.id.exportHourToNumberPicker).value = 17
        sheet.findViewById<NumberPicker>(R.id.exportMinuteToNumberPicker).value = 45
        sheet.findViewById<View>(R.id.saveExportButton).performClick()
        assertTrue(waitFor { backend.requests().any { it.method() == "POST" && it.path().endsWith("/exports/") && it.body()?.contains("\"time_to\":\"17:45\"") == true } })
        // The download is found by URL: the backend's base URL, then files/diary-1-, any name, and
        // .xlsx. The shadow DownloadManager is probed for request ids 0 through 100 because the
        // test never reads the id that was assigned.
        val manager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val export = Regex(Regex.escape(backend.baseUrl()) + "files/diary-1-.+\\.xlsx")
        assertTrue(waitFor { (0L..100L).any { id -> shadowOf(manager).getRequest(id)?.let { export.matches(shadowOf(it).uri.toString()) } == true } })
    }

    @Test
    fun energyTabListsTheSensorGroupsAndLoadsTheChosenOne() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.EnergyFragment)
        val spinner = { main.findViewById<MaterialSpinner>(R.id.materialSpinnerView) }
        // More than one item means the leading empty entry plus at least one group.
        assertTrue(waitFor { (spinner()?.getItems<Any>()?.size ?: 0) > 1 })
        // the drop-down hides the shown entry (the leading empty one), so its first row is the first group
        spinner().listView.performItemClick(null, 0, 0L)
        // Choosing group sg-1 loads that group, and then its sensor s-1 under c-1.
        assertTrue(waitFor { backend.requests().any { it.path().contains("sensor/sensor-group/sg-1/") } })
        assertTrue(waitFor { backend.requests().any { it.path().contains("sensor/c-1/sensors/s-1/") } })
    }
}
