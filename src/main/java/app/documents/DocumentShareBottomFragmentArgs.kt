/*
 * Packs a document id and its share link into navigation arguments for the action id below. The
 * navigation library reads getActionId and calls getArguments when this object is passed to
 * navigate, so the Bundle is built fresh on each call.
 */
package app.documents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.ShareLink
import com.lorsano.app.standalone.R
import java.io.Serializable

data class DocumentShareBottomFragmentArgs(
    val documentId: String,
    val shareLink: ShareLink
) : NavDirections {
    override fun getActionId(): Int = R.id.actionDocumentsFragmentToDocumentShareBottomFragment

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        bundle.putString("documentId", documentId)
        // The share link goes into the bundle in whichever form its class supports
        if (Parcelable::class.java.isAssignableFrom(ShareLink::class.java)) {
            bundle.putParcelable("shareLink", shareLink as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShareLink::class.java)) {
            bundle.putSerializable("shareLink", shareLink as Serializable)
        } else {
            // The check is on the ShareLink class, not on the value. If that class is neither
            // Parcelable nor Serializable, every call throws here before any navigation happens.
            throw UnsupportedOperationException(
                ShareLink::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return bundle
    }

    // Named after the navigation action
    override fun toString(): String =
        "ActionDocumentsFragmentToDocumentShareBottomFragment(documentId=$documentId, shareLink=$shareLink)"
}
