package com.lorsano.app.parts.locks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.cameras.PhotoDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J29: a camera's photo opens PhotoDetailActivity; J32: the permits' add button (ClickHandler case 1) opens the add sheet. */
@RunWith(RobolectricTestRunner::class)
class PhotoDetailAndPermitAddTest : AppTest() {

    @Test
    fun cameraPhotoTapOpensThePhotoDetail() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        openWorkplaceSection(main, "Cameras")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.CamerasFragment })
        val rows = { main.findViewById<RecyclerView?>(R.id.camerasRecyclerView) }
        assertTrue(waitFor { rows()?.adapter?.itemCount == 4 })
        fun row() = laidOut(rows())!!.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(waitFor { row().findViewById<TextView>(R.id.detailValue).text.startsWith("13.12.2026") })

        row().findViewById<View>(R.id.bodyIcon).performClick()
        val started = nextStarted(main)
        assertEquals(PhotoDetailActivity::class.java.name, started.component?.className)
        val url = started.getStringExtra("imageUrl")!!
        assertTrue(url, url.endsWith("media/cameras/7/0815.jpg"))
        val detail = Robolectric.buildActivity(PhotoDetailActivity::class.java, started).setup().get()
        assertTrue(detail.photo is ImageView && detail.photo.parent != null)
    }

    @Test
    fun permitsAddButtonOpensTheAddSheet() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        openWorkplaceSection(main, "Licence plates")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.LicensePlatePermitsFragment })
        main.findViewById<View>(R.id.addNewLicensePlateFab).performClick()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.AddLicensePlatePermitBottomFragment })
        assertEquals("1", nav.currentBackStackEntry?.arguments?.getString("workplaceId"))
    }
}
