/*
 * Reads the document detail bottom sheet's two required string arguments, documentId and
 * documentTitle, back out of a Bundle. fromBundle checks each key in turn. A missing key and a key
 * holding null both throw IllegalArgumentException, so a returned instance always holds two
 * non-null strings. documentId is checked first, so when both keys are absent the error names
 * documentId.
 */
package f7

import android.os.Bundle
import androidx.navigation.NavArgs

data class DocumentDetailBottomFragmentArgs(
    val documentId: String,
    val documentTitle: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentDetailBottomFragmentArgs {
            // Set before any read, so values unparceled from the bundle resolve classes through
            // this class's loader.
            bundle.classLoader = DocumentDetailBottomFragmentArgs::class.java.classLoader
            val __documentId : String?
            if (bundle.containsKey("documentId")) {
                __documentId = bundle.getString("documentId")
                // containsKey alone is not enough, because a key can be present with a null value.
                if (__documentId == null) {
                    throw IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"documentId\" is missing and does not have an android:defaultValue")
            }
            val __documentTitle : String?
            if (bundle.containsKey("documentTitle")) {
                __documentTitle = bundle.getString("documentTitle")
                if (__documentTitle == null) {
                    throw IllegalArgumentException("Argument \"documentTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"documentTitle\" is missing and does not have an android:defaultValue")
            }
            return DocumentDetailBottomFragmentArgs(__documentId, __documentTitle)
        }
    }
}
