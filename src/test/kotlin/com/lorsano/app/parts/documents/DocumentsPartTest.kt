/*
 * Opens the share sheet directly through the navigation graph, passing the document id and a
 * ShareLink argument, so each test sets the sheet's starting state by the link it passes. With an
 * inactive link, the create button posts to the document's share-link path and the clipboard must
 * end up holding a link built from the backend's base URL. With an active link, the create button
 * is hidden, the link detail is shown, and the delete button sends a DELETE to the same path.
 */
package com.lorsano.app.parts.documents

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.lorsano.app.AppTest
import com.lorsano.app.services.documents.model.ShareLink
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J67 (share a document link) on the share sheet the document screens open. */
@RunWith(RobolectricTestRunner::class)
class DocumentsPartTest : AppTest() {

    private fun openShareSheet(link: ShareLink): Pair<AppActivity, View> {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment)
            .navigate(R.id.DocumentShareBottomFragment, bundleOf("documentId" to "doc-1", "shareLink" to link))
        val sheet = { shown(main)?.view }
        // The wait looks for the create button even in the active-link case, where it is hidden,
        // because findViewById still finds a GONE view. The helper returns the activity for system
        // services and the sheet's view for clicks.
        assertTrue(waitFor { sheet()?.findViewById<View>(R.id.documentShareCreateNewLink) != null })
        return main to sheet()!!
    }

    @Test
    fun newShareLinkIsCreatedAndCopied() {
        val (main, sheet) = openShareSheet(ShareLink(false, ""))
        sheet.findViewById<View>(R.id.documentShareCreateNewLink).performClick()
        assertTrue(waitFor { backend.received("POST", "documents/doc-1/share-link/").isNotEmpty() })
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The expected text is built from the backend's base URL, which the ShareLink passed in
        // does not carry. The copied link therefore has to come from the answer to the POST.
        assertTrue(waitFor { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == backend.baseUrl() + "share/doc-1/" })
    }

    @Test
    fun activeLinkShowsItsDetailAndCanBeDeactivated() {
        val (_, sheet) = openShareSheet(ShareLink(true, "http://127.0.0.1/share/old"))
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.documentShareCreateNewLink).visibility)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.documentShareLinkDetail).visibility)
        sheet.findViewById<View>(R.id.documentShareDeleteLink).performClick()
        assertTrue(waitFor { backend.requests().any { it.method() == "DELETE" && it.path().endsWith("documents/doc-1/share-link/") } })
    }
}
