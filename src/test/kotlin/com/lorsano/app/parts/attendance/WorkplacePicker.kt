/*
 * A shared helper for sheets that pick a workplace. It taps the given field, waits for
 * ProfileGalriTixBottomFragment, clicks the row whose name matches, and then waits for the picker
 * to close so the caller is back on its own sheet.
 */
package com.lorsano.app.parts.attendance

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.profile.attendance.profile_workplace_select.ProfileGalriTixBottomFragment
import org.junit.Assert.assertTrue

/** Taps [field] of the sheet shown, which opens the attendance workplace picker, and picks the row named [name]. */
fun AppTest.pickAttendanceWorkplace(main: FragmentActivity, field: View, name: String) {
    field.performClick()
    assertTrue(waitFor { shown(main) is ProfileGalriTixBottomFragment })
    val list = { shown(main)?.view?.findViewById<RecyclerView>(R.id.workplacesRecyclerView)?.let(::laidOut) }
    // At least two rows must be loaded before the search. The map reads a view holder for every
    // position, so every row must be laid out. If no row has the name, first throws
    // NoSuchElementException.
    assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) >= 2 })
    (0 until list()!!.adapter!!.itemCount).map { list()!!.findViewHolderForAdapterPosition(it)!!.itemView }
        .first { it.findViewById<TextView>(R.id.workplaceNameValue).text.toString() == name }.performClick()
    assertTrue(waitFor { shown(main) !is ProfileGalriTixBottomFragment })
}
