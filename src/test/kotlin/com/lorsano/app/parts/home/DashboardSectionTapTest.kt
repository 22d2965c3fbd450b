package com.lorsano.app.parts.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.WorkplaceOverviewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J10: a tap on a dashboard section's title folds and unfolds it (the code's SectionClickHandler). */
@RunWith(RobolectricTestRunner::class)
class DashboardSectionTapTest : AppTest() {

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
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

        title().performClick()
        assertTrue(waitFor { persons()?.visibility == View.GONE })
        title().performClick()
        assertTrue(waitFor { persons()?.visibility == View.VISIBLE })
        assertEquals(true, "Dana Demo" in texts(persons()))
    }
}
