/*
 * Navigation action from the documents screen to a document's detail screen; getArguments stores
 * the document id and title as strings under keys equal to the property names.
 */
package documents.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionDocumentsFragmentToDocumentDetailFragment(
  val documentId: String,
  val documentTitle: String
) : NavDirections {
  override fun getActionId(): Int =
      R.id.actionDocumentsFragmentToDocumentDetailFragment

  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("documentId", this.documentId)
    result.putString("documentTitle", this.documentTitle)
    return result
  }
}
