/*
 * Opens the second document, an image, from the DOCUMENTS tab and waits until documentLayout is
 * visible in its detail sheet. It then taps the full-screen button. The next activity started must
 * be PhotoDetailActivity, with an imageUrl extra that ends in the photo's file path.
 */
package com.lorsano.app.parts.documents

import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.documents.document_detail.DocumentDetailBottomFragment
import com.lorsano.app.ui.app.workplace_detail.cameras.PhotoDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J65: an image document's photo in its detail sheet opens PhotoDetailActivity with the photo's URL. */
@RunWith(RobolectricTestRunner::class)
class DocPhotoDetailTest : AppTest() {

    @Test
    fun documentPhotoOpensThePhotoDetail() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.DocumentsFragment)
        val list = { main.findViewById<RecyclerView>(R.id.documentsRecycleView) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) > 1 })
        laidOut(list())
        list().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val sheet = { (shown(main) as? DocumentDetailBottomFragment)?.view }
        assertTrue(waitFor { sheet()?.findViewById<View>(R.id.documentLayout)?.visibility == View.VISIBLE })

        sheet()!!.findViewById<View>(R.id.documentFullScreenButton).performClick()
        // The intent from nextStarted is checked for its target class and its imageUrl extra.
        val started = nextStarted(main)
        assertEquals(PhotoDetailActivity::class.java.name, started.component?.className)
        val url = started.getStringExtra("imageUrl")!!
        // Only the end of the URL is checked, so any host before /files/ passes. The URL is also
        // the failure message.
        assertTrue(url, url.endsWith("/files/foundation-m.jpg"))
    }
}
