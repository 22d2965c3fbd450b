/*
 * Describes navigation from the documents list to a document's detail screen. getArguments passes
 * the id and title as strings under keys that the receiving screen must read by the same names.
 */
package app.navigation.documents

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionDocumentsFragmentToDocumentDetailFragment(
    val documentId: String,
    val documentTitle: String
) : NavDirections {
    override fun getActionId(): Int = R.id.action_documents_fragment_to_document_detail_fragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("documentId", this.documentId)
        result.putString("documentTitle", this.documentTitle)
        return result
    }
}
