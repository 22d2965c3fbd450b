/*
 * Drives the security tour screens from the main screen's navigation controller and checks them
 * against what the backend recorded. The test opens FensaTixFragment and waits until its list
 * holds the single tour. It checks the definitions GET and the row's texts, then taps the row. It
 * then checks that GartaTixDetailFragment asks for that tour by its id and lists two checkpoints.
 * Each list goes through laidOut before rows are read, because findViewHolderForAdapterPosition
 * finds only holders that are already bound.
 */
package com.lorsano.app.parts.locks

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.security_tours.FensaTixFragment
import com.lorsano.app.ui.app.security_tours.detail.GartaTixDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J33 security tours: the tour list and a tour's checkpoints, the list as the bottom bar's SECURITY_TOURS item opens it. */
@RunWith(RobolectricTestRunner::class)
class SecurityToursTest : AppTest() {

    @Test
    fun tourListShowsTheToursOfTheBackend() {
        val main = startMainScreen()
        // As AppActivitySetupBottomNavigationBar11 opens it: no workplace, the plain title toolbar
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.FensaTixFragment)
        assertTrue(waitFor { shown(main) is FensaTixFragment })
        val view = shown(main)!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.fensaTixRecyclerView)
        // The count goes through waitFor because the adapter fills only after the load answers,
        // and an immediate read could still see zero rows.
        assertTrue(waitFor { list.adapter?.itemCount == 1 })
        // The method and the exact path together show the rows came from the definitions endpoint
        // and were not built from local data.
        assertTrue(backend.requests().any { it.method() == "GET" && it.path() == "security-tours/definitions/" })
        assertEquals("Security tours", view.findViewById<TextView>(R.id.titleTextView).text.toString())

        // The list is laid out again here, because the adapter count can be right before any row
        // holder exists.
        laidOut(list)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Evening round", row.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("Every day at 20:00", row.findViewById<TextView>(R.id.schedule).text.toString())

        // a tap on the tour opens its checkpoints (GartaTixDetailFragment) with the tour definition
        row.performClick()
        assertTrue(waitFor { shown(main) is GartaTixDetailFragment })
        val detail = shown(main)!!.requireView()
        val checkpoints = detail.findViewById<RecyclerView>(R.id.checkpointsRecyclerView)
        assertTrue(waitFor { checkpoints.adapter?.itemCount == 2 })
        // The detail's own GET carries the tour id t1 in its path, so the tapped row's tour
        // reached the detail screen.
        assertTrue(backend.requests().any { it.method() == "GET" && it.path() == "security-tours/definitions/t1/" })
        // The toolbar title becomes the tour's name, the same text as the tapped row.
        assertEquals("Evening round", detail.findViewById<TextView>(R.id.titleTextView).text.toString())
        laidOut(checkpoints)
        val first = checkpoints.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Main gate", first.findViewById<TextView>(R.id.name).text.toString())
        // Only the first checkpoint, at position 0, is checked for a visible nextLabel.
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.nextLabel).visibility)
    }
}
