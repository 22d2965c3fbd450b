/*
 * Tests of a camera's actions sheet, which both tests reach through openMainGateSheet. That helper
 * opens the cameras screen for workplace 1, waits for four rows, taps the actions icon of the row
 * at position 1, and waits for the sheet destination. The first test checks the lock and wiper
 * requests, and that a started wiper closes the sheet. The second binds SipCallingService before
 * the app starts and taps a speaker button. It then checks the server call, the SIP call state,
 * the profile URI and the snackbar.
 */
package com.lorsano.app.parts.locks

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.services.speaker.SipCallingService
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J29: a camera's locks and wiper sheet (ZalbeVexBottomFragment), opened from the camera row's actions button;
 * N11: a speaker picked there is logged on the server and called over SIP (SipCallingService, bound). */
@RunWith(RobolectricTestRunner::class)
class CameraLocksSheetTest : AppTest() {

    /**
     * This is a depth-first list of every Button under a view, the view itself included; speaker
     * buttons are then matched by their text.
     */
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens the main gate camera's sheet from its row's actions button. */
    private fun openMainGateSheet(main: AppActivity): NavController {
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        nav.navigate(R.id.CamerasFragment, bundleOf("workplaceId" to "1"))
        val rows = { main.findViewById<RecyclerView?>(R.id.camerasRecyclerView) }
        // Four rows are expected, and position 1 is the main gate camera, the row just after the
        // group header that CamerasTest checks at position 0.
        assertTrue(waitFor { rows()?.adapter?.itemCount == 4 })
        val mainGate = laidOut(rows())!!.findViewHolderForAdapterPosition(1)!!.itemView
        // extraLayout must be visible on this row, since its extraIcon is what opens the sheet.
        assertEquals(View.VISIBLE, mainGate.findViewById<View>(R.id.extraLayout).visibility)
        mainGate.findViewById<View>(R.id.extraIcon).performClick()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.ZalbeVexBottomFragment })
        return nav
    }

    @Test
    fun aCamerasSheetOpensItsLockAndStartsItsWiper() {
        val main = startMainScreen()
        val nav = openMainGateSheet(main)

        val sheet = { shown(main)?.view }
        assertTrue(waitFor { sheet()?.findViewById<View>(R.id.camerasLocks)?.findViewById<View>(R.id.lockButton) != null })
        // This is checked once the lock button exists, without a further wait; the path must match
        // exactly for camera cam-7.
        assertTrue(backend.requests().any { it.method() == "GET" && it.path() == "workplace/1/locks/camera/cam-7/" })
        assertEquals("Main gate camera", sheet()!!.findViewById<TextView>(R.id.headerTitle).text.toString())
        sheet()!!.findViewById<View>(R.id.camerasLocks).findViewById<View>(R.id.lockButton).performClick()
        assertTrue(waitFor { backend.received("POST", "workplace/1/locks/l1/trigger/v2/").isNotEmpty() })

        // The wiper layout itself takes the click; its PUT for cam-7 must be recorded, and
        // navigation must fall back to CamerasFragment.
        sheet()!!.findViewById<View>(R.id.cameraWiperLayout).performClick()
        assertTrue(waitFor { backend.received("PUT", "camera/cam-7/trigger-wiper/").isNotEmpty() })
        // a started wiper closes the sheet
        assertTrue(waitFor { nav.currentDestination?.id == R.id.CamerasFragment })
    }

    @Test
    fun aCamerasSpeakerIsCalledOverSip() {
        // This is called before startMainScreen, and the returned instance is the one whose inCall
        // and sipProfile are checked below.
        val service = bindableService<SipCallingService>()
        val main = startMainScreen()
        openMainGateSheet(main)

        // The speaker button is found by its text among the buttons of the sheet's cameraSpeakers
        // view, through a lambda because the sheet's view appears later.
        val speaker = { shown(main)?.view?.findViewById<View>(R.id.cameraSpeakers)?.let(::buttons)?.firstOrNull { it.text == "Gate speaker" } }
        assertTrue(waitFor { speaker() != null })
        speaker()!!.performClick()
        assertTrue(waitFor { backend.received("POST", "workplace/1/cameras/call-speaker/sp-7/").isNotEmpty() })
        // the profile built from the speaker's numbers, host and password registers, and the speaker is called (the
        // android.net.sip stand-in, stubs/sip, answers both at once)
        assertTrue(waitFor { service.inCall })
        // The whole URI string is compared, so any change in how the profile is composed from the
        // speaker's data fails here.
        assertEquals("sip:101@sip.example.invalid", service.sipProfile?.uriString)
        // The snackbar message is awaited last, after the call is up.
        assertTrue(waitFor { snackbarText(main) == "Ready to speak" })
    }
}
