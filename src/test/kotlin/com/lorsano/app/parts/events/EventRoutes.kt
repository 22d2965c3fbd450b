/*
 * Holds the route shared by the tests that answer a workplace event from its detail sheet. It
 * navigates to workplace 1's events, waits for the two rows and opens the given row. It then waits
 * until the confirm and decline layout is visible and presses confirm. The returned lambda looks
 * the layout up again on each call, so callers can watch its visibility change after the answer.
 */
package com.lorsano.app.parts.events

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import org.junit.Assert.assertTrue

/**
 * Workplace 1's events, as its section switcher opens them; row [row] opens its detail sheet, whose confirm button is
 * pressed once the confirm and decline buttons show. Gives the buttons' layout.
 */
fun AppTest.confirmWorkplaceEvent(main: AppActivity, row: Int): () -> View? {
    main.findNavController(R.id.app_nav_host_fragment)
        .navigate(R.id.WorkplaceEventsFragment, bundleOf("workplaceId" to "1", "localTopEventCount" to "0"))
    val list = { main.findViewById<RecyclerView>(R.id.eventsRecyclerView)?.let(::laidOut) }
    // row must be 0 or 1, because the list is awaited at exactly two items and
    // findViewHolderForAdapterPosition is then dereferenced with !!.
    assertTrue(waitFor { list()?.adapter?.itemCount == 2 })
    list()!!.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.infoLayout).performClick()
    val buttons = { shown(main)?.view?.findViewById<View>(R.id.confirmationButtonLayout) }
    assertTrue(waitFor { buttons()?.visibility == View.VISIBLE })
    shown(main)!!.view!!.findViewById<View>(R.id.confirmButton).performClick()
    return buttons
}
