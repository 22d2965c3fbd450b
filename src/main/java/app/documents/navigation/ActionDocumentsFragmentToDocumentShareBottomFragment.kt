/*
 * Describes navigation from the documents screen to the share bottom sheet for one document,
 * carrying its id as a String and a ShareLink object in the argument Bundle.
 */
package app.documents.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.ShareLink
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionDocumentsFragmentToDocumentShareBottomFragment(
    public val documentId: String,
    public val shareLink: ShareLink
) : NavDirections {
  public override fun getActionId(): Int = R.id.actionDocumentsFragmentToDocumentShareBottomFragment

  public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("documentId", this.documentId)
      // ShareLink goes in as Parcelable if its class implements that interface, otherwise as
      // Serializable; a class that is neither makes getArguments throw instead of returning a
      // Bundle.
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
