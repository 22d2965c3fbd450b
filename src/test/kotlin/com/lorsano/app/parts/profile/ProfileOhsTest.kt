/*
 * Checks two things: the profile's OHS section, and the overview's last-protocol person, each
 * against data the backend serves. The first test switches the section spinner to OHS and waits
 * for two lists fed by two separate GET requests. It reads row texts after layout, then taps the
 * completed group's header to expand it. The second test only opens the overview and reads the
 * person field once it has been filled.
 */
package com.lorsano.app.parts.profile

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

/** Job J43, my OHS documents: picked in my profile's section switcher (ProfileScreenSelectListener). */
@RunWith(RobolectricTestRunner::class)
class ProfileOhsTest : AppTest() {

    @Test
    fun ohsSectionListsMyDocumentsToFillAndCompleted() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        // as the bottom bar's profile item opens my profile
        nav.navigate(R.id.ProfileOverviewFragment)
        pickInSpinner(main, R.id.materialSpinnerView, "OHS")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.QuaviNorFragment })

        // laidOutList forces a layout so that view holders exist. text reads a TextView from a
        // bound row and fails on null if that position is not laid out.
        fun laidOutList(id: Int) = laidOut(main.findViewById<RecyclerView>(id))
        fun text(rv: RecyclerView, position: Int, id: Int) =
            rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
        // The two lists load independently, so each count is awaited on its own. The completed
        // list starts collapsed at one item, its group header.
        assertTrue(waitFor { main.findViewById<RecyclerView?>(R.id.ohsDocumentsToFillRecycleView)?.adapter?.itemCount == 2 })
        assertTrue(waitFor { main.findViewById<RecyclerView?>(R.id.ohsDocumentsRecycleView)?.adapter?.itemCount == 1 })
        assertTrue(backend.received("GET", "ohs/required-documents/").isNotEmpty())
        assertTrue(backend.received("GET", "person/profile/ohs/").isNotEmpty())

        val toFill = laidOutList(R.id.ohsDocumentsToFillRecycleView)
        assertEquals("Fire safety briefing", text(toFill, 1, R.id.ohsDocumentName))
        val completed = laidOutList(R.id.ohsDocumentsRecycleView)
        // The header's count of 2 is the number of completed documents hidden under it, which is
        // why expanding gives 1 + 2 = 3 items.
        assertEquals("Completed (2)", text(completed, 0, R.id.ohs_group))
        // the completed group opens on a tap of its header
        completed.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(3, completed.adapter!!.itemCount)
        // Expanding adds rows that have no view holders yet, so the list is laid out again before
        // position 1 is read.
        laidOutList(R.id.ohsDocumentsRecycleView)
        assertEquals("Site safety induction", text(completed, 1, R.id.ohsDocumentName))
    }

    @Test
    fun myProfileNamesThePersonOfMyLastOhsProtocol() {
        val main = startMainScreen()
        // as the bottom bar's profile item opens my profile
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ProfileOverviewFragment)
        val person = { main.findViewById<TextView?>(R.id.lastOhsPerson) }
        // Waiting for any non-empty text avoids reading the field before the profile request has
        // answered.
        assertTrue(waitFor { person()?.text?.isNotEmpty() == true })
        assertEquals("Dana Demo", person()!!.text.toString())
    }
}
