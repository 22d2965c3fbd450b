/*
 * Rebuilds a screen's navigation arguments from a Bundle. fromBundle reads four keys in turn; a
 * missing key falls back to the same default the constructor declares (null tags, null unit, empty
 * query, "or" operator), and a present key is decoded by its type. The nullable values accept a
 * stored null, but the two String values reject one with IllegalArgumentException.
 */
package app.documents.navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.services.selector_options.ParametersSelectorOption
import java.io.Serializable

data class DocumentsFragmentArgs(
    val selectedTags: Array<DocumentTag>? = null,
    val selectedUnit: ParametersSelectorOption? = null,
    val searchQuery: String = "",
    val filterOperator: String = "or"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentsFragmentArgs {
            // Set before any read so that Parcelable values of the app's own classes can be
            // unmarshalled if the Bundle arrived parceled.
            bundle.setClassLoader(DocumentsFragmentArgs::class.java.classLoader)
            var __selectedTags : Array<DocumentTag>?
            if (bundle.containsKey("selectedTags")) {
                val __array = bundle.getParcelableArray("selectedTags")
                // A key that is present but holds a null array yields null, just like an absent
                // key. The stored array may come back as a plain Parcelable array, so each element
                // is cast and copied into a new DocumentTag array. An element of another type
                // throws ClassCastException.
                __selectedTags = if (__array != null) {
                    __array.map { it as DocumentTag }.toTypedArray()
                } else {
                    null
                }
            } else {
                __selectedTags = null
            }
            var __selectedUnit : ParametersSelectorOption?
            if (bundle.containsKey("selectedUnit")) {
                // Only Parcelable or Serializable types can be read back from the bundle
                if (Parcelable::class.java.isAssignableFrom(ParametersSelectorOption::class.java) ||
                        Serializable::class.java.isAssignableFrom(ParametersSelectorOption::class.java)) {
                    // Untyped get: the nullable cast lets a stored null through, while a value of
                    // another class throws ClassCastException.
                    __selectedUnit = bundle.get("selectedUnit") as ParametersSelectorOption?
                } else {
                    throw UnsupportedOperationException(ParametersSelectorOption::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedUnit = null
            }
            var __searchQuery : String
            if (bundle.containsKey("searchQuery")) {
                // A present but null value throws, for example after putString("searchQuery",
                // null); only an absent key gets the empty default.
                __searchQuery = bundle.getString("searchQuery")
                        ?: throw IllegalArgumentException("Argument \"searchQuery\" is marked as non-null but was passed a null value.")
            } else {
                __searchQuery = ""
            }
            var __filterOperator : String
            if (bundle.containsKey("filterOperator")) {
                __filterOperator = bundle.getString("filterOperator")
                        ?: throw IllegalArgumentException("Argument \"filterOperator\" is marked as non-null but was passed a null value.")
            } else {
                __filterOperator = "or"
            }
            return DocumentsFragmentArgs(__selectedTags, __selectedUnit, __searchQuery, __filterOperator)
        }
    }
}
