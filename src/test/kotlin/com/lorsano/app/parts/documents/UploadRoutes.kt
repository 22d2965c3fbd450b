package com.lorsano.app.parts.documents

import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.documents.document_upload.DocumentsUploadBottomFragment
import documents.navigation.ActionDocumentsFragmentToDocumentsUploadBottomFragment
import org.junit.Assert.assertTrue

/** The DOCUMENTS tab's upload sheet for unit 1, once its tags have loaded. */
fun AppTest.openUploadSheet(main: AppActivity): DocumentsUploadBottomFragment {
    val nav = main.findNavController(R.id.app_nav_host_fragment)
    nav.navigate(R.id.DocumentsFragment)
    nav.navigate(ActionDocumentsFragmentToDocumentsUploadBottomFragment("1", null, null))
    assertTrue(waitFor { shown(main) is DocumentsUploadBottomFragment })
    val sheet = shown(main) as DocumentsUploadBottomFragment
    val tags = sheet.requireView().findViewById<RecyclerView>(R.id.tagsRecycleView)
    assertTrue(waitFor { (tags.adapter?.itemCount ?: 0) > 0 })
    return sheet
}
