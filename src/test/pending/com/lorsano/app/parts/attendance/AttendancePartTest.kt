package com.lorsano.app.parts.attendance

import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs J15 (month attendance) and J19 (planned absences list). */
@RunWith(RobolectricTestRunner::class)
class AttendancePartTest : AppTest() {

    private fun list(main: android.app.Activity, id: Int) = main.findViewById<RecyclerView>(id)

    @Test
    fun monthAttendanceShowsSummaryAndDays() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ProfileAttendanceFragment)
        assertTrue(waitFor { (list(main, R.id.recyclerView)?.adapter?.itemCount ?: 0) >= 3 })
        assertTrue(backend.requests().any { it.method() == "GET" && it.path().contains("attendance/month/") })
    }

    @Test
    fun expandingADayInsertsItsEntries() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ProfileAttendanceFragment)
        val recycler = { list(main, R.id.recyclerView) }
        assertTrue(waitFor { (recycler()?.adapter?.itemCount ?: 0) >= 3 })
        val before = recycler()!!.adapter!!.itemCount
        recycler()!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.expandLayout).performClick()
        waitFor { recycler()!!.adapter!!.itemCount > before }
        assertEquals(before + 1, recycler()!!.adapter!!.itemCount)
    }

    @Test
    fun plannedAbsencesAreListed() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ProfileBelsaTraFragment)
        assertTrue(waitFor { backend.requests().any { it.path().contains("attendance/my-planned-absences/") } })
        assertTrue(waitFor { (list(main, R.id.belsaTraRecyclerView)?.adapter?.itemCount ?: 0) >= 2 })
    }
}
