/*
 * Describes the navigation action to a document detail destination, carrying an id and a title as
 * plain Bundle strings under keys equal to the property names.
 */
package app.documents.navargs

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class DocumentsToDocumentDetailArgs(
    val documentId: String,
    val documentTitle: String
) : NavDirections {
    override fun getActionId(): Int =
            R.id.actionDocumentsFragmentToDocumentDetailFragment

    /**
     * Both values are non-null, so no null handling is needed.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("documentId", this.documentId)
        result.putString("documentTitle", this.documentTitle)
        return result
    }

    override fun toString(): String =
            "ActionDocumentsFragmentToDocumentDetailFragment(documentId=$documentId, documentTitle=$documentTitle)"
}
