package com.lorsano.app.parts.documents

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.ohs.OhsDocumentDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The OHS document detail: a workplace's OHS document to fill opens it from its detail button (J68). */
@RunWith(RobolectricTestRunner::class)
class OhsDocumentDetailTest : AppTest() {

    @Test
    fun detailButtonOpensTheDocument() {
        val main = startMainScreen()
        openWorkplaceSection(main, "OHS")
        val toFill = { main.findViewById<RecyclerView?>(R.id.ohsDocumentsToFillRecycleView) }
        assertTrue(waitFor { toFill()?.adapter?.itemCount == 2 })
        laidOut(toFill())!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.ohs_document_detail_button).performClick()

        val started = nextStarted(main)
        assertEquals(OhsDocumentDetailActivity::class.java.name, started.component?.className)
        val detail = Robolectric.buildActivity(OhsDocumentDetailActivity::class.java, started).setup().get()
        val title = { detail.findViewById<TextView>(R.id.ohsDocumentTitle).text.toString() }
        assertTrue(waitFor { title() == "Fire safety briefing" })
        assertTrue(backend.received("GET", "ohs/req1/").isNotEmpty())
        assertTrue(detail.findViewById<TextView>(R.id.ohsDocumentContent).text.startsWith("Keep the escape routes clear."))
    }
}
