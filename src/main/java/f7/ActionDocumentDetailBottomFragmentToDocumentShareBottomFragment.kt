/*
 * Navigation directions to the document share bottom sheet, carrying a document id and a
 * ShareLink. getArguments builds a new Bundle on each call. It chooses how to store the ShareLink
 * by checking, through reflection on the ShareLink class rather than on the instance, whether that
 * class is Parcelable or Serializable.
 */
package f7

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.ShareLink
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionDocumentDetailBottomFragmentToDocumentShareBottomFragment(
    val documentId: String,
    val shareLink: ShareLink,
) : NavDirections {
    override fun getActionId(): Int = R.id.actionDocumentDetailBottomFragmentToDocumentShareBottomFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("documentId", this.documentId)
            // Parcelable is tried first, so a type implementing both interfaces is stored as a
            // parcelable.
            if (Parcelable::class.java.isAssignableFrom(ShareLink::class.java)) {
                result.putParcelable("shareLink", this.shareLink as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShareLink::class.java)) {
                result.putSerializable("shareLink", this.shareLink as Serializable)
            } else {
                // Thrown on every call when ShareLink implements neither interface.
                throw UnsupportedOperationException(ShareLink::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
