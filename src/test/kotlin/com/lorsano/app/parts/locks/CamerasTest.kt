package com.lorsano.app.parts.locks

import android.content.Intent
import android.net.Uri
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

/** Job J29, a workplace's cameras: the section as the workplace's section switcher opens it; a camera's photo opens
 * in PhotoDetailActivity, and its download button shares it. */
@RunWith(RobolectricTestRunner::class)
class CamerasTest : AppTest() {

    @Test
    fun camerasSectionShowsTheGroupsAndTheCamerasPhotos() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        openWorkplaceSection(main, "Cameras")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.CamerasFragment })

        val rows = { main.findViewById<RecyclerView?>(R.id.camerasRecyclerView) }
        // the open "Entrance" group with its two cameras, then the ungrouped camera
        assertTrue(waitFor { rows()?.adapter?.itemCount == 4 })
        assertTrue(backend.requests().any { it.method() == "GET" && it.path() == "workplace/1/cameras/v3/" })
        assertTrue(waitFor { backend.requests().count { it.path().startsWith("workplace/1/cameras/") && it.path().endsWith("/pictures/") } == 3 })
        fun text(position: Int, id: Int) =
            laidOut(rows())!!.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
        assertEquals("Entrance", text(0, R.id.groupNameValue))
        assertEquals("Main gate camera", text(1, R.id.titleText))
        assertEquals("Car park camera", text(3, R.id.titleText))
        // the main gate camera shows its first photo from the pictures route (the default picture is of the day before)
        assertTrue(waitFor { text(1, R.id.detailValue).startsWith("13.12.2026") })

        // a tap on the photo opens it in PhotoDetailActivity
        laidOut(rows())!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.bodyIcon).performClick()
        val started = nextStarted(main)
        assertEquals(PhotoDetailActivity::class.java.name, started.component?.className)
        val url = started.getStringExtra("imageUrl")!!
        assertTrue(url, url.endsWith("media/cameras/7/0815.jpg"))
        val detail = Robolectric.buildActivity(PhotoDetailActivity::class.java, started).setup().get()
        assertTrue(detail.photo is ImageView && detail.photo.parent != null)

        // a tap on the group closes it
        laidOut(rows())!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(waitFor { rows()?.adapter?.itemCount == 2 })
    }

    /** J29: a camera's download button fetches the photo shown (ion) and offers it to share. */
    @Test
    fun downloadButtonSharesTheCamerasPhoto() {
        val main = startMainScreen()
        openWorkplaceSection(main, "Cameras")
        val rows = { main.findViewById<RecyclerView?>(R.id.camerasRecyclerView) }
        val row = { laidOut(rows())!!.findViewHolderForAdapterPosition(1)!!.itemView }
        assertTrue(waitFor { rows()?.adapter?.itemCount == 4 && row().findViewById<TextView>(R.id.detailValue).text.startsWith("13.12.2026") })
        row().findViewById<View>(R.id.statusIcon).performClick()

        assertTrue(waitFor { backend.requests().any { it.method() == "GET" && it.path() == "media/cameras/7/0815.jpg" } })
        val chooser = nextStarted(main)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().endsWith("0815.jpg"))
    }
}
