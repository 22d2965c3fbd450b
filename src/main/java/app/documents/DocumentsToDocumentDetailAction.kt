/*
 * Describes the jump from the documents list to a document's detail screen, carrying the
 * document's id and title as two string arguments under fixed Bundle keys.
 */
package app.documents

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class DocumentsToDocumentDetailAction(
  val documentId: String,
  val documentTitle: String
) : NavDirections {
  override fun getActionId(): Int = R.id.actionDocumentsFragmentToDocumentDetailFragment

  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("documentId", this.documentId)
    result.putString("documentTitle", this.documentTitle)
    return result
  }
}
