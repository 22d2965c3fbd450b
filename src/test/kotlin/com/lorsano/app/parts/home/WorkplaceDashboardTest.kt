/*
 * Tests of the workplace dashboard. They cover reaching it from the overview list through the
 * workplace sheet, the content of its sections, triggering a lock, and folding a section by its
 * title. They also cover switching workplace from the toolbar, and the guard switch while an
 * arming request is pending. texts gathers the text of every TextView under a view and is how each
 * test checks what a section shows. Views are looked up through lambdas on shown(main) at every
 * check, because the shown fragment changes as the test navigates.
 */
package com.lorsano.app.parts.home

import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.navigation.findNavController
import adapters.WorkplaceListViewHolder
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.WorkplaceOverviewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J10: the workplace dashboard opens from the overview's workplace row (through its sheet), shows its sections and opens a lock;
 * a tap on a section's title folds and unfolds it (the code's SectionClickHandler). */
@RunWith(RobolectricTestRunner::class)
class WorkplaceDashboardTest : AppTest() {

    /**
     * Texts come in depth-first child order; a null view or any non-text leaf gives an empty list,
     * so this can be called before a section is inflated.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun workplaceRowOpensTheDashboard() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        // Measuring and laying out into a 1080 by 5000 box makes the list create view holders
        // under Robolectric; rows are then searched only among its attached children.
        val list = { main.findViewById<RecyclerView?>(R.id.overviewRecyclerView)?.apply { measure(0, 0); layout(0, 0, 1080, 5000) } }
        // The row is found by holder type and by the workplace's name among its texts, not by
        // position.
        val row = { list()?.let { l -> (0 until l.childCount).map { l.getChildViewHolder(l.getChildAt(it)) }
            .firstOrNull { it is WorkplaceListViewHolder && "Riverside Offices" in texts(it.itemView) } as WorkplaceListViewHolder? } }
        assertTrue(waitFor { row() != null })
        // The click goes to the row binding's dateContainer; the destination that must follow is
        // the workplace's sheet, not the dashboard.
        row()!!.binding.dateContainer.performClick()
        // The row opens the workplace's sheet, which loads the workplace; its button opens the dashboard.
        assertTrue(waitFor { nav.currentDestination?.id == R.id.OverviewWorkplaceDetailBottomFragment })
        assertTrue(waitFor { "Riverside Offices" in texts(shown(main)?.view) })
        shown(main)!!.requireView().findViewById<View>(R.id.workplaceDashboardButton).performClick()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.WorkplaceOverviewFragment })

        // section takes a view id and searches the currently shown fragment, so each call sees the
        // screen as it is at that moment.
        val section = { id: Int -> shown(main)?.view?.findViewById<ViewGroup>(id) }
        assertTrue(waitFor { "Main gate" in texts(section(R.id.workplaceLocks)) })
        assertTrue("Dana Demo" in texts(section(R.id.workplaceHead)))
        assertTrue("Riverside Offices" in texts(section(R.id.workplaceWidgets)))

        // The first lockButton in the locks section is pressed, after which a POST to the v2
        // trigger path of lock l1 in workplace 1 must be recorded.
        section(R.id.workplaceLocks)!!.findViewById<View>(R.id.lockButton).performClick()
        assertTrue(waitFor { backend.received("POST", "workplace/1/locks/l1/trigger/v2/").isNotEmpty() })
    }

    @Test
    fun personsTitleFoldsAndUnfoldsThePersons() {
        val main = startMainScreen()
        openWorkplaceSection(main, "Overview")
        assertTrue(waitFor { shown(main) is WorkplaceOverviewFragment })
        val section = { shown(main)?.view?.findViewById<ViewGroup>(R.id.sectionHeadWorkplaceLayout) }
        val persons = { section()?.findViewById<ViewGroup>(R.id.workplaceHead) }
        assertTrue(waitFor { "Dana Demo" in texts(persons()) })
        val title = { section()!!.findViewById<View>(R.id.section_title) }

        // The first click on the title must hide the persons container (GONE), and the second must
        // bring it back; the final text check shows the content survives the unfold.
        title().performClick()
        assertTrue(waitFor { persons()?.visibility == View.GONE })
        title().performClick()
        assertTrue(waitFor { persons()?.visibility == View.VISIBLE })
        assertEquals(true, "Dana Demo" in texts(persons()))
    }

    /** J11 from the dashboard: its toolbar's workplace button opens the selector; a pick opens the picked workplace's dashboard. */
    @Test
    fun workplacePickOpensThePickedDashboard() {
        val main = startMainScreen()
        openWorkplaceSection(main, "Overview")
        assertTrue(waitFor { "Riverside Offices" in texts(shown(main)?.view?.findViewById(R.id.workplaceWidgets)) })
        // The toolbar's navigationContextButton opens the selector, whose list must hold three
        // workplaces; the row at position 1 is picked.
        shown(main)!!.requireView().findViewById<View>(R.id.navigationContextButton).performClick()
        val list = { shown(main)?.view?.findViewById<RecyclerView>(R.id.workplacesRecyclerView) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 3 })
        laidOut(list())!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Waiting on both the fragment type and the picked workplace's name shows that the
        // dashboard now shows the picked workplace.
        assertTrue(waitFor { shown(main) is WorkplaceOverviewFragment && "North Depot" in texts(shown(main)?.view) })
    }

    /** J10 rule: while a zone's arming is pending, the locks section folded and unfolded still shows the guard row guarded (greyed). */
    @Test
    fun guardRowStaysGuardedWhileAZoneIsArming() {
        val main = startMainScreen()
        openWorkplaceSection(main, "Overview")
        assertTrue(waitFor { shown(main) is WorkplaceOverviewFragment })
        val section = { shown(main)?.view?.findViewById<ViewGroup>(R.id.sectionLocksLayout) }
        // rows lists the direct children of the locks container, or an empty list while the
        // section or container is missing, so the lambdas below can be polled from the start.
        val rows = { section()?.findViewById<ViewGroup>(R.id.workplaceLocks)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty() }
        // The guard row is the first child that has a lockSwitch; it must start checked and
        // enabled.
        val guard = { rows().firstNotNullOfOrNull { it.findViewById<Switch>(R.id.lockSwitch) } }
        assertTrue(waitFor { guard()?.isChecked == true && guard()!!.isEnabled })

        // The row whose alarmName reads Warehouse is found by text, and clicking its alarmSwitch
        // must send a PUT for alarm a2.
        rows().first { it.findViewById<TextView>(R.id.alarmName)?.text?.toString() == "Warehouse" }
            .findViewById<Switch>(R.id.alarmSwitch).performClick()
        assertTrue(waitFor { backend.received("PUT", "workplace/alarm/a2/v2/").isNotEmpty() })
        // the app has taken the server's answer: the arming is pending
        assertTrue(waitFor { (shown(main) as WorkplaceOverviewFragment).viewModel.isRequestPending })
        val title = { section()!!.findViewById<View>(R.id.section_title) }
        title().performClick()
        // Folded may mean either no child rows or a hidden container, so both pass.
        assertTrue(waitFor { rows().isEmpty() || section()!!.findViewById<View>(R.id.workplaceLocks).visibility == View.GONE })
        title().performClick()
        // After unfolding, the guard switch must come back disabled yet still checked, which is
        // the greyed guarded state.
        assertTrue(waitFor { guard() != null && !guard()!!.isEnabled })
        assertTrue(guard()!!.isChecked)
    }
}
