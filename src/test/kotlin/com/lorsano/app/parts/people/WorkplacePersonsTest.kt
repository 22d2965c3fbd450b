/*
 * Checks the workplace persons section: grouped lists that open on a tap, search, approval of a
 * waiting person, reload on resume, and the move to login when the session has expired. Group
 * headers and persons share one RecyclerView, so counts change as groups open and close. Rows are
 * found by position after laidOut, and lambdas look the list up on every call. The last two tests
 * build the activity themselves or change the API config's note, so they drive the lifecycle and
 * the session from outside the screen.
 */
package com.lorsano.app.parts.people

import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job J34, a workplace's persons: the section as the workplace's section switcher opens it;
 * approving a waiting person takes it out of its group. */
@RunWith(RobolectricTestRunner::class)
class WorkplacePersonsTest : AppTest() {

    @Test
    fun personsSectionShowsTheGroupsOpensOneAndTheSearchFindsAPerson() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        // The destination id checked next shows the switcher really navigated.
        openWorkplaceSection(main, "Persons")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.WorkplacePersonsFragment })

        val rows = { main.findViewById<RecyclerView?>(R.id.personsRecyclerView) }
        fun text(position: Int, id: Int) =
            laidOut(rows())!!.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
        // the two groups, closed
        assertTrue(waitFor { rows()?.adapter?.itemCount == 2 })
        // Each header holds its group's size in parentheses, read while both groups are closed.
        assertEquals("Present company persons (2)", text(0, R.id.locationText))
        assertEquals("Waiting for approval (1)", text(1, R.id.locationText))

        // a group's tap opens its persons under it
        laidOut(rows())!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // 2 headers + the 2 persons of the opened first group = 4, with Dana Demo first, at
        // position 1.
        assertTrue(waitFor { rows()?.adapter?.itemCount == 4 })
        assertEquals("Dana Demo", text(1, R.id.personName))

        // the search ignores case and diacritics, and shows the matching persons under their group
        main.findViewById<EditText>(R.id.searchInput).setText("kráľ")
        // The sleep slows each poll while the search runs; only the Waiting group's header and its
        // one matching person remain, 1 + 1 = 2.
        assertTrue(waitFor { Thread.sleep(20); rows()?.adapter?.itemCount == 2 && text(0, R.id.locationText).startsWith("Waiting") })
        assertEquals("Eva Kralova", text(1, R.id.personName))
        // personCompany shows each person's company under the name.
        assertEquals("Partner s.r.o.", text(1, R.id.personCompany))
    }

    @Test
    fun approvingAWaitingPersonTakesItOutOfTheWaitingGroup() {
        val main = startMainScreen()
        openWorkplaceSection(main, "Persons")
        val rows = { main.findViewById<RecyclerView?>(R.id.personsRecyclerView) }
        fun row(position: Int) = laidOut(rows())!!.findViewHolderForAdapterPosition(position)!!.itemView
        assertTrue(waitFor { rows()?.adapter?.itemCount == 2 })
        // Position 1 is the Waiting header; opening it adds its one person, 2 + 1 = 3.
        row(1).performClick()
        assertTrue(waitFor { rows()?.adapter?.itemCount == 3 })
        assertEquals("Eva Kralova", row(2).findViewById<TextView>(R.id.personName).text.toString())

        row(2).findViewById<android.view.View>(R.id.personApproveButton).performClick()
        // r3 is the path segment of the approve request for the waiting person's role.
        assertTrue(waitFor { backend.received("PUT", "person/person-role/r3/approve/").isNotEmpty() })
        assertTrue(waitFor { rows()?.adapter?.itemCount == 2 })
        // The header count falls from 1 to 0 and the person's row goes, leaving 2.
        assertEquals("Waiting for approval (0)", row(1).findViewById<TextView>(R.id.locationText).text.toString())
    }

    /** J34 rule: the persons section, shown again as the user comes back to the app, asks for its persons again. */
    @Test
    fun comingBackToTheAppReloadsThePersons() {
        // The activity is built directly, from the intent the launcher login started, so the test
        // holds its controller and can pause and resume it.
        val screen = Robolectric.buildActivity(AppActivity::class.java, nextStarted(logInFromLauncher("demo", "demo123"))).setup()
        val main = screen.get()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.WorkplacePersonsFragment, bundleOf("workplaceId" to "1"))
        val rows = { main.findViewById<RecyclerView?>(R.id.personsRecyclerView) }
        assertTrue(waitFor { rows()?.adapter?.itemCount == 2 })
        // The count before the pause is kept, so only a request sent after resume makes the wait
        // pass.
        val loads = backend.received("GET", "workplace/1/persons/").size
        screen.pause().resume()
        assertTrue(waitFor { backend.received("GET", "workplace/1/persons/").size > loads })
    }

    /** J34 rule: a session that the server no longer knows ends as the persons section asks for its persons; the login opens. */
    @Test
    fun anExpiredSessionOpensTheLogin() {
        val main = startMainScreen()
        assertTrue(waitFor { backend.received("GET", "workplace/").isNotEmpty() })
        // The note is set only after the workplaces have loaded, so the persons request is the
        // first to go out with it.
        LorsaNoApplication.graph.apiConfigProvider.get().setNote("expired-token")
        // Clearing earlier started activities leaves only those started after this point for the
        // check below.
        shadowOf(app).clearNextStartedActivities()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.WorkplacePersonsFragment, bundleOf("workplaceId" to "1"))
        // generateSequence stops at the first null from nextStartedActivity, so any looks through
        // every activity started since the clear for LoginActivity.
        assertTrue(waitFor { generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == LoginActivity::class.java.name } })
    }
}
