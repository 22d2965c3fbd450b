/*
 * Tests of moving between a workplace's sections and of the attendance workplace picker.
 * openWorkplaceSection picks a section by its label, and the tests then wait on the nav
 * controller's current destination. The diary test opens a section directly for workplace 2 and
 * expects the app to go back to the overview by itself. The picker test passes the ids found by
 * location and checks that such a workplace is listed first. Tapping it must make it the primary
 * workplace of the activity-scoped AttendanceSharedViewModel.
 */
package com.lorsano.app.parts.home

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.profile.attendance.AttendanceSharedViewModel
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs J10 (the section switcher of a workplace) and J11 (the attendance workplace picker). */
@RunWith(RobolectricTestRunner::class)
class HomeWorkplaceTest : AppTest() {

    @Test
    fun sectionSwitcherOpensThePickedSection() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        openWorkplaceSection(main, "Records")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.RecordsFragment })
    }

    @Test
    fun sectionOfAWorkplaceWithoutThatBookmarkLeaves() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        nav.navigate(R.id.DiaryFragment, bundleOf("workplaceId" to "2"))
        // This is asserted before the wait, so the later move to the overview is shown to follow
        // the diary rather than replace it.
        assertEquals(R.id.DiaryFragment, nav.currentDestination?.id)
        assertTrue(waitFor { nav.currentDestination?.id == R.id.OverviewFragment })
    }

    @Test
    fun attendancePickerPutsNearbyWorkplacesFirst() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ProfileGalriTixBottomFragment,
            bundleOf("personId" to "7", "locatedWorkplaceIds" to arrayOf("2")))
        // The picker sheet is read as the last child fragment of the nav host, which is the
        // primary navigation fragment; the lookup is repeated because the sheet may not be
        // attached yet.
        val list = { main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
            ?.lastOrNull()?.view?.findViewById<RecyclerView>(R.id.workplacesRecyclerView) }
        assertTrue(waitFor { list()?.adapter?.itemCount == 2 })
        assertTrue(backend.received("GET", "attendance/options/workplace/").isNotEmpty())
        val rows = list()!!.let(::laidOut)
        // Position 0 is expected to be workplace 2, the id passed in locatedWorkplaceIds: its
        // location icon must be visible, and tapping it must set primaryWorkplace to id 2.
        val first = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.workplaceDetectedByLocationIcon).visibility)
        first.performClick()
        val shared = ViewModelProvider(main)[AttendanceSharedViewModel::class.java]
        assertEquals("2", shared.primaryWorkplace.value?.id)
    }
}
