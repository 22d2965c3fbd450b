/*
 * Tests that the overview's workplace sheet leads to the cameras screen. The sheet is opened
 * through its navigation action with workplace 1 and a one-item id list. The cameras screen must
 * then carry the same workplace id in its back stack entry's arguments.
 */
package com.lorsano.app.parts.home

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J9: the overview's workplace sheet opens the workplace's cameras (ClickDispatcher3 case 8). */
@RunWith(RobolectricTestRunner::class)
class WorkplaceSheetCamerasTest : AppTest() {

    @Test
    fun sheetCamerasButtonOpensTheCameras() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        nav.navigate(R.id.actionOverviewFragmentToWorkplaceOverviewBottomFragment,
            bundleOf("workplaceId" to "1", "workplacesIdList" to arrayOf("1")))
        // The button is awaited through the fragment's view, which is null until the sheet has
        // been created.
        assertTrue(waitFor { shown(main)?.view?.findViewById<View>(R.id.workplaceCamerasButton) != null })
        shown(main)!!.requireView().findViewById<View>(R.id.workplaceCamerasButton).performClick()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.CamerasFragment })
        // Reading currentBackStackEntry's arguments shows that the id was forwarded as a String
        // under workplaceId.
        assertEquals("1", nav.currentBackStackEntry?.arguments?.getString("workplaceId"))
    }
}
