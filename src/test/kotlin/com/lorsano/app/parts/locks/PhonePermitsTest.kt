/*
 * Walks through the phone permits section: the loaded list, the Only valid switch that reloads
 * with another query, and the add sheet whose save posts a permit and reloads the list. loads()
 * filters the recorded requests to the list's GET each time it is called. Comparing its size
 * before and after an action shows whether the action caused a new load, and its last entry holds
 * the query used.
 */
package com.lorsano.app.parts.locks

import android.view.View
import android.widget.EditText
import android.widget.Switch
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

/** Job J31, a workplace's phone permits: the section as the workplace's section switcher opens it. */
@RunWith(RobolectricTestRunner::class)
class PhonePermitsTest : AppTest() {

    @Test
    fun phonePermitsSectionListsFiltersAndAddsPermits() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        openWorkplaceSection(main, "Phone permits")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.MitaTixFragment })

        val rows = { main.findViewById<RecyclerView?>(R.id.mitaTixRecyclerView) }
        // the paging spinner row comes first, then the workplace's one permit
        assertTrue(waitFor { rows()?.adapter?.itemCount == 2 })
        val rv = rows()!!.let(::laidOut)
        val row = rv.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Jan Novak", row.findViewById<TextView>(R.id.nameText).text.toString())
        assertEquals("+420600111222", row.findViewById<TextView>(R.id.contactPhoneText).text.toString())
        fun loads() = backend.requests().filter { it.method() == "GET" && it.path() == "workplace/1/phone-permits/" }
        // The first load asks only for valid permits.
        assertEquals("true", loads().last().query()["only_valid"])

        // "Only valid" off asks again for all permits
        val before = loads().size
        // The Only valid switch is the Switch with id infoView.
        shown(main)!!.requireView().findViewById<Switch>(R.id.infoView).performClick()
        // Both in one poll: a new load must have happened and it must ask for all permits.
        assertTrue(waitFor { loads().size > before && loads().last().query()["only_valid"] == "false" })

        // the add button opens the new permit sheet; a save sends the permit and reloads the list
        shown(main)!!.requireView().findViewById<View>(R.id.addNewPhonePermitFab).performClick()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.AddPhonePermitBottomFragment && shown(main)?.view != null })
        val sheet = shown(main)!!.requireView()
        sheet.findViewById<EditText>(R.id.nameEditText).setText("Eva Kurier")
        sheet.findViewById<EditText>(R.id.phoneEditText).setText("+420777000111")
        // Counted before saving, so the reload check below sees only loads after the save.
        val reloads = loads().size
        sheet.findViewById<View>(R.id.saveButton).performClick()
        assertTrue(waitFor { backend.received("POST", "workplace/1/phone-permits/").isNotEmpty() })
        val sent = backend.received("POST", "workplace/1/phone-permits/").last()
        // The POST body carries both the typed name and the typed phone number.
        assertTrue(sent.contains("Eva Kurier") && sent.contains("+420777000111"))
        // A further list GET after the save shows the list was reloaded.
        assertTrue(waitFor { loads().size > reloads })
    }
}
