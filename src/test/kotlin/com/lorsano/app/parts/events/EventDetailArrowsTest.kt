/*
 * Exercises the event detail sheet's arrow buttons under Robolectric. Each test starts the main
 * screen, navigates to an events list, opens a row's detail through openRow, clicks an arrow and
 * waits for the sheet to show the next event or video. The helpers look their views up afresh on
 * every call, so a sheet or list rebuilt after a click is still found. sheet reads the view of
 * whatever fragment shown returns.
 */
package com.lorsano.app.parts.events

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J24: the event detail's arrows: the next/previous event, and its camera's videos in the player. */
@RunWith(RobolectricTestRunner::class)
class EventDetailArrowsTest : AppTest() {

    private fun sheet(main: FragmentActivity): View? = shown(main)?.view

    /**
     * When the text is null, toString yields the string "null", so a waitFor comparison simply
     * fails until the message view exists instead of throwing.
     */
    private fun message(main: FragmentActivity) = sheet(main)?.findViewById<TextView>(R.id.eventMessage)?.text.toString()

    private fun openRow(main: FragmentActivity, rows: Int) {
        // Kept as a lambda so each call finds the RecyclerView currently on screen. The row count
        // is awaited first because position 0 has no view holder until the adapter is filled.
        val list = { main.findViewById<RecyclerView>(R.id.eventsRecyclerView)?.let(::laidOut) }
        assertTrue(waitFor { list()?.adapter?.itemCount == rows })
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.infoLayout).performClick()
    }

    @Test
    fun nextAndPreviousEventArrowsStepThroughTheListsEvents() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment)
            .navigate(R.id.WorkplaceEventsFragment, bundleOf("workplaceId" to "1", "localTopEventCount" to "0"))
        // The workplace list holds two events here, and row 0 is the one whose message the next
        // assertion expects.
        openRow(main, 2)
        assertTrue(waitFor { message(main) == "The main gate has been open for 15 minutes." })
        sheet(main)!!.findViewById<View>(R.id.arrowEventMoveForward).performClick()
        assertTrue(waitFor { message(main) == "The side door did not lock on the first try." })
        sheet(main)!!.findViewById<View>(R.id.arrowEventMoveBack).performClick()
        assertTrue(waitFor { message(main) == "The main gate has been open for 15 minutes." })
    }

    @Test
    fun cameraVideosArePreparedInThePlayerAndTheArrowStepsToTheNext() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.MainEventsFragment)
        assertTrue(waitFor { main.findViewById<RecyclerView>(R.id.eventsRecyclerView)?.adapter?.itemCount == 4 })
        pickInSpinner(main, R.id.mainEventsSpinner, "Without workplace")
        openRow(main, 1)
        // Follows the player's current media item down to its URI; a null anywhere in the chain
        // gives "null", which matches neither expected suffix.
        val uri = { sheet(main)?.findViewById<PlayerView>(R.id.cameraVideo)?.player?.currentMediaItem?.playbackProperties?.uri.toString() }
        assertTrue(waitFor { uri().endsWith("media/event-504-1.mp4") })
        sheet(main)!!.findViewById<View>(R.id.arrowEventVideoNext).performClick()
        assertTrue(waitFor { uri().endsWith("media/event-504-2.mp4") })
        assertTrue(sheet(main)!!.findViewById<View>(R.id.arrowEventVideoPrevious).visibility == View.VISIBLE)
    }
}
