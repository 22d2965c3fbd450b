/*
 * Navigation arguments that carry a document id and its share link, rebuilt from a Bundle by
 * fromBundle. Both keys are required and non-null. A missing key or a null value throws
 * IllegalArgumentException.
 */
package documents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.services.documents.model.ShareLink
import java.io.Serializable

data class DocumentShareBottomFragmentArgs(
  val documentId: String,
  val shareLink: ShareLink
) : NavArgs {
  companion object {
    @Suppress("CAST_NEVER_SUCCEEDS")
    @JvmStatic
    fun fromBundle(bundle: Bundle): DocumentShareBottomFragmentArgs {
      // The class loader is set before any read so that a parceled ShareLink can be unmarshalled.
      bundle.setClassLoader(DocumentShareBottomFragmentArgs::class.java.classLoader)
      val __documentId : String?
      if (bundle.containsKey("documentId")) {
        __documentId = bundle.getString("documentId")
        if (__documentId == null) {
          throw IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"documentId\" is missing and does not have an android:defaultValue")
      }
      val __shareLink : ShareLink?
      if (bundle.containsKey("shareLink")) {
        // This check runs at runtime. If ShareLink implements neither Parcelable nor Serializable,
        // UnsupportedOperationException is thrown before any value is read.
        if (Parcelable::class.java.isAssignableFrom(ShareLink::class.java) ||
            Serializable::class.java.isAssignableFrom(ShareLink::class.java)) {
          __shareLink = bundle.get("shareLink") as ShareLink?
        } else {
          throw UnsupportedOperationException(ShareLink::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present with a null value is rejected like a missing key, only with a
        // different message.
        if (__shareLink == null) {
          throw IllegalArgumentException("Argument \"shareLink\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shareLink\" is missing and does not have an android:defaultValue")
      }
      return DocumentShareBottomFragmentArgs(__documentId, __shareLink)
    }
  }
}
