package com.lorsano.app.parts.locks

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J29: a camera's locks and wiper sheet (ZalbeVexBottomFragment), opened from the camera row's actions button. */
@RunWith(RobolectricTestRunner::class)
class CameraLocksSheetTest : AppTest() {

    @Test
    fun aCamerasSheetOpensItsLockAndStartsItsWiper() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        nav.navigate(R.id.CamerasFragment, bundleOf("workplaceId" to "1"))
        val rows = { main.findViewById<RecyclerView?>(R.id.camerasRecyclerView) }
        assertTrue(waitFor { rows()?.adapter?.itemCount == 4 })
        val mainGate = laidOut(rows())!!.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.VISIBLE, mainGate.findViewById<View>(R.id.extraLayout).visibility)
        mainGate.findViewById<View>(R.id.extraIcon).performClick()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.ZalbeVexBottomFragment })

        val sheet = { shown(main)?.view }
        assertTrue(waitFor { sheet()?.findViewById<View>(R.id.camerasLocks)?.findViewById<View>(R.id.lockButton) != null })
        assertTrue(backend.requests().any { it.method() == "GET" && it.path() == "workplace/1/locks/camera/cam-7/" })
        assertEquals("Main gate camera", sheet()!!.findViewById<TextView>(R.id.headerTitle).text.toString())
        sheet()!!.findViewById<View>(R.id.camerasLocks).findViewById<View>(R.id.lockButton).performClick()
        assertTrue(waitFor { backend.received("POST", "workplace/1/locks/l1/trigger/v2/").isNotEmpty() })

        sheet()!!.findViewById<View>(R.id.cameraWiperLayout).performClick()
        assertTrue(waitFor { backend.received("PUT", "camera/cam-7/trigger-wiper/").isNotEmpty() })
        // a started wiper closes the sheet
        assertTrue(waitFor { nav.currentDestination?.id == R.id.CamerasFragment })
    }
}
