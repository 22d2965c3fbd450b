/*
 * Describes navigation from the documents screen to the share bottom sheet for one document,
 * bundling its id as a string and its share link under the key shareLink.
 */
package app.navigation.documents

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
    override fun getActionId(): Int = R.id.actionDocumentsFragmentToDocumentShareBottomFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("documentId", this.documentId)
        // The link is stored as Parcelable when ShareLink implements it, else as Serializable. If
        // it implements neither, getArguments throws UnsupportedOperationException, so the link
        // argument is never silently left out.
        if (Parcelable::class.java.isAssignableFrom(ShareLink::class.java)) {
            result.putParcelable("shareLink", this.shareLink as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShareLink::class.java)) {
            result.putSerializable("shareLink", this.shareLink as Serializable)
        } else {
            throw UnsupportedOperationException(ShareLink::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
