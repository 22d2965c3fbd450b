/*
 * Navigation action from the documents screen to the share bottom sheet, passing a document id and
 * its ShareLink in the Bundle that getArguments builds.
 */
package documents.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.ShareLink
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionDocumentsFragmentToDocumentShareBottomFragment(
  val documentId: String,
  val shareLink: ShareLink
) : NavDirections {
  override fun getActionId(): Int =
      R.id.actionDocumentsFragmentToDocumentShareBottomFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("documentId", this.documentId)
    // ShareLink is stored as Parcelable if its class implements that, otherwise as Serializable. A
    // class that is neither makes getArguments throw UnsupportedOperationException rather than
    // return a bundle without the link.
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
}
