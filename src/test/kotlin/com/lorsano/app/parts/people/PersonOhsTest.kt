/*
 * Opens person 1's detail, switches its tab spinner to OHS, and checks the grouped document list.
 * The completed group starts closed as a single header row, and a tap on the header inserts its
 * document below it. The list lookup is a lambda, and the local helpers lay it out on every read,
 * because the rows change after the tap.
 */
package com.lorsano.app.parts.people

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.person.person_ohs.PersonOhsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J36, a person's OHS documents: the person detail's tab spinner opens the OHS tab. */
@RunWith(RobolectricTestRunner::class)
class PersonOhsTest : AppTest() {

    @Test
    fun theOhsTabListsThePersonsCompletedDocuments() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.MelmeLorFragment, bundleOf("personId" to "1"))
        pickInSpinner(main, R.id.materialSpinnerView, "OHS")

        assertTrue(waitFor { shown(main) is PersonOhsFragment })
        // RecyclerView? lets findViewById return null before the tab's view exists.
        val completed = { main.findViewById<RecyclerView?>(R.id.ohsDocumentsRecycleView) }
        // While the group is closed, the list holds one row, the header.
        assertTrue(waitFor { completed()?.adapter?.itemCount == 1 })
        assertTrue(backend.received("GET", "person/1/ohs/").isNotEmpty())

        // The list is laid out on every call, so holders exist for rows added after the tap.
        fun laidOutCompleted() = laidOut(completed()!!)
        fun text(position: Int, id: Int) =
            laidOutCompleted().findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
        // the stand-in keeps person 1's one completed document
        assertEquals("Completed (1)", text(0, R.id.ohs_group))
        // the completed group opens on a tap of its header
        laidOutCompleted().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Read without waiting: the tap is expected to add the row at once, 1 header + 1 document
        // = 2.
        assertEquals(2, completed()!!.adapter!!.itemCount)
        assertEquals("Site safety induction", text(1, R.id.ohsDocumentName))
    }
}
