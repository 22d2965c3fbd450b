/*
 * Tests the shared workplace selector sheet. The sheet is opened with workplace 2, the test waits
 * for the list to fill, and then taps the row at adapter position 1. It then reads the
 * activity-scoped GalriTixViewModel to see which workplace was published.
 */
package com.lorsano.app.parts.home

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import galritix.GalriTixViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J11: the shared workplace selector publishes the picked workplace to the screens that share it. */
@RunWith(RobolectricTestRunner::class)
class HomeSharedSelectorTest : AppTest() {

    private fun rows(sheet: View?, id: Int) =
        sheet?.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0

    @Test
    fun sharedSelectorPublishesThePickedWorkplace() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        nav.navigate(R.id.SharedGalriTixBottomFragment, bundleOf("workplaceId" to "2"))
        val sheet = { shown(main)?.view }
        // the "all workplaces" row comes first, then the three workplaces
        assertTrue(waitFor { rows(sheet(), R.id.workplacesRecyclerView) == 4 })
        val list = laidOut(sheet()!!.findViewById(R.id.workplacesRecyclerView))
        // Position 1 is the first real workplace, because position 0 holds the all-workplaces row;
        // its id is expected to be 1.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // ViewModelProvider(main) yields the instance scoped to the activity, and its value is
        // read right after the click without a wait.
        val shared = ViewModelProvider(main)[GalriTixViewModel::class.java]
        assertEquals("1", shared.workplace.value?.id)
    }
}
