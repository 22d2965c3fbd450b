/*
 * Carries a document's id and title from the event detail bottom sheet to the document detail
 * screen, and exposes them as a Bundle together with the action id the navigation controller
 * follows.
 */
package eventdetail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

public data class ActionEventDetailBottomFragmentToDocumentDetailFragment(
  public val documentId: String,
  public val documentTitle: String,
) : NavDirections {
  public override fun getArguments(): Bundle {
      val result = Bundle()
      // Both properties are non-null, so the Bundle always holds real strings under these two
      // keys.
      result.putString("documentId", this.documentId)
      result.putString("documentTitle", this.documentTitle)
      return result
    }

  public override fun getActionId(): Int = R.id.action_event_detail_bottom_fragment_to_document_detail_fragment

  public override fun toString(): String = "ActionEventDetailBottomFragmentToDocumentDetailFragment(documentId=$documentId, documentTitle=$documentTitle)"

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionEventDetailBottomFragmentToDocumentDetailFragment) return false
    if (this.documentId != other.documentId) return false
    if (this.documentTitle != other.documentTitle) return false
    return true
  }
}
