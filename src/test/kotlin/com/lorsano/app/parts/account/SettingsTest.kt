package com.lorsano.app.parts.account

import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.settings.SettingsFragment
import com.lorsano.app.ui.app.settings.settings_workplace_overview.SettingsWorkplaceOverviewFragment
import com.lorsano.app.utils.SectionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J8 settings: the settings screen as the bottom bar's SETTINGS item opens it, and its workplace sections row. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {

    @Test
    fun workplaceSectionsRowOpensTheSectionsOverview() {
        val main = startMainScreen()
        // As AppActivitySetupBottomNavigationBar11 opens it
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.SettingsFragment)
        assertTrue(waitFor { shown(main) is SettingsFragment })
        val settings = shown(main)!!.requireView()
        assertEquals("Settings", settings.findViewById<TextView>(R.id.toolbarTitle).text.toString())

        // the row's click goes through ClickActionListener(14) to the graph's action
        settings.findViewById<android.view.View>(R.id.setupWorkplaceOverviewLayout).performClick()
        assertTrue(waitFor { shown(main) is SettingsWorkplaceOverviewFragment })
        val list = shown(main)!!.requireView().findViewById<RecyclerView>(R.id.sectionsRecycleView)
        assertTrue(waitFor { list.adapter?.itemCount == 5 })
        laidOut(list)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.itemNameValue)
        assertEquals(SectionType.WIDGETS.name, first.text.toString())
    }
}
