/*
 * Carries a document id and its ShareLink from the event detail bottom sheet to the document share
 * bottom sheet. getArguments turns them into a Bundle, and getActionId names the navigation action
 * the controller follows.
 */
package eventdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.ShareLink
import com.lorsano.app.standalone.R
import java.io.Serializable

public data class ActionEventDetailBottomFragmentToDocumentShareBottomFragment(
  public val documentId: String,
  public val shareLink: ShareLink,
) : NavDirections {
  public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("documentId", this.documentId)
      // ShareLink is stored as Parcelable when its class implements Parcelable, and as
      // Serializable otherwise. The test is made on the class, so it gives the same answer for
      // every instance. A class implementing neither interface makes getArguments throw.
      if (Parcelable::class.java.isAssignableFrom(ShareLink::class.java)) {
        result.putParcelable("shareLink", this.shareLink as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ShareLink::class.java)) {
        result.putSerializable("shareLink", this.shareLink as Serializable)
      } else {
        throw UnsupportedOperationException(ShareLink::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun getActionId(): Int = R.id.actionEventDetailBottomFragmentToDocumentShareBottomFragment

  public override fun toString(): String = "ActionEventDetailBottomFragmentToDocumentShareBottomFragment(documentId=$documentId, shareLink=$shareLink)"

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionEventDetailBottomFragmentToDocumentShareBottomFragment) return false
    if (this.documentId != other.documentId) return false
    if (this.shareLink != other.shareLink) return false
    return true
  }
}
