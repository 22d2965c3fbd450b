/*
 * Rebuilds the DocumentTagsBottomFragment's arguments from a Bundle, reading each key only when it
 * is present and otherwise using the property's default. Keys are read in declaration order, so
 * the first bad key decides which exception is thrown. tabName has no default, so a Bundle lacking
 * it is rejected; string keys that are present but hold null are rejected as well, while unitId,
 * tags and unit may stay null.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.services.selector_options.ParametersSelectorOption

import java.io.Serializable

data class DocumentTagsBottomFragmentArgs(
    val unitId: String? = null,
    val selectedTags: Array<DocumentTag>? = null,
    val selectedUnit: ParametersSelectorOption? = null,
    val searchQuery: String = "",
    val filterOperator: String = "or",
    val tabName: String,
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentTagsBottomFragmentArgs {
            // Setting the class loader first lets the Bundle unparcel the app's DocumentTag and
            // unit classes.
            bundle.classLoader = DocumentTagsBottomFragmentArgs::class.java.classLoader
            return DocumentTagsBottomFragmentArgs(
                unitId = if (bundle.containsKey("unitId")) bundle.getString("unitId") else null,
                selectedTags = if (bundle.containsKey("selectedTags")) {
                    val array = bundle.getParcelableArray("selectedTags")
                    // Each element is cast to DocumentTag, so another Parcelable type fails with
                    // ClassCastException; a null array stays null.
                    array?.map { it as DocumentTag }?.toTypedArray()
                } else null,
                selectedUnit = if (bundle.containsKey("selectedUnit")) {
                    // The check is on the class, not the stored value; either interface allows an
                    // untyped get followed by a cast.
                    if (Parcelable::class.java.isAssignableFrom(ParametersSelectorOption::class.java) || Serializable::class.java.isAssignableFrom(
                            ParametersSelectorOption::class.java
                        )
                    ) {
                        bundle.get("selectedUnit") as ParametersSelectorOption?
                    } else {
                        throw UnsupportedOperationException(ParametersSelectorOption::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else null,
                searchQuery = if (bundle.containsKey("searchQuery")) {
                    bundle.getString("searchQuery") ?: throw IllegalArgumentException("Argument \"searchQuery\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                },
                filterOperator = if (bundle.containsKey("filterOperator")) {
                    bundle.getString("filterOperator") ?: throw IllegalArgumentException("Argument \"filterOperator\" is marked as non-null but was passed a null value.")
                } else {
                    "or"
                },
                tabName = if (bundle.containsKey("tabName")) {
                    bundle.getString("tabName") ?: throw IllegalArgumentException("Argument \"tabName\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"tabName\" is missing and does not have an android:defaultValue")
                }
            )
        }
    }
}
