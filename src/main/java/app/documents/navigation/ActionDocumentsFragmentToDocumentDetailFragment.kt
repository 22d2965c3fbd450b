/*
 * Describes navigation from the documents screen to a document's detail screen, passing the
 * document's id and title as plain String arguments keyed by their property names.
 */
package app.documents.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionDocumentsFragmentToDocumentDetailFragment(
    public val documentId: String,
    public val documentTitle: String
) : NavDirections {
  public override fun getActionId(): Int = R.id.actionDocumentsFragmentToDocumentDetailFragment

  public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("documentId", this.documentId)
      result.putString("documentTitle", this.documentTitle)
      return result
    }
}
