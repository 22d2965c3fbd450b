/*
 * Rebuilds the PersonDocumentsFragment arguments from a Bundle one key at a time, falling back to
 * the constructor defaults when a key is absent. Keys match the property names. Nullable arguments
 * become null when missing, while the three String arguments reject an explicit null with
 * IllegalArgumentException rather than using their defaults.
 */
package app.documents.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

/**
 * Arguments for the destination PersonDocumentsFragment.
 */
data class PersonDocumentsFragmentArgs(
    public val workplaceDescriptor: WorkplaceDescriptor? = null,
    public val unitId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27",
    public val selectedTags: Array<DocumentTag>? = null,
    public val searchQuery: String = "",
    public val filterOperator: String = "or"
) : NavArgs {

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PersonDocumentsFragmentArgs {
            // The class loader is set before any read so that custom values such as
            // WorkplaceDescriptor and DocumentTag can be unmarshalled from the Bundle.
            bundle.setClassLoader(PersonDocumentsFragmentArgs::class.java.classLoader)
            val __workplaceDescriptor : WorkplaceDescriptor?
            if (bundle.containsKey("workplaceDescriptor")) {
                if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java) ||
                        Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
                    // The stored object is cast straight back to the declared type, so an entry of
                    // another type throws ClassCastException here.
                    __workplaceDescriptor = bundle.get("workplaceDescriptor") as WorkplaceDescriptor?
                } else {
                    throw UnsupportedOperationException(WorkplaceDescriptor::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __workplaceDescriptor = null
            }
            val __unitId : String
            if (bundle.containsKey("unitId")) {
                // A present key holding null is treated as an error, not as missing, so callers
                // must leave the key out to get the default.
                __unitId = bundle.getString("unitId") ?:
                        throw IllegalArgumentException("Argument \"unitId\" is marked as non-null but was passed a null value.")
            } else {
                __unitId = "8d761a19-0d9b-4677-8952-32ed85f81e27"
            }
            val __selectedTags : Array<DocumentTag>?
            if (bundle.containsKey("selectedTags")) {
                // Parcelable arrays come back as Array<Parcelable>, so each element is cast to
                // DocumentTag and a new typed array is built; a null array stays null.
                __selectedTags =
                        bundle.getParcelableArray("selectedTags")?.let { p ->
                                    p.map {  it as DocumentTag }.toTypedArray()
                                }
            } else {
                __selectedTags = null
            }
            val __searchQuery : String
            if (bundle.containsKey("searchQuery")) {
                __searchQuery = bundle.getString("searchQuery") ?:
                        throw IllegalArgumentException("Argument \"searchQuery\" is marked as non-null but was passed a null value.")
            } else {
                __searchQuery = ""
            }
            val __filterOperator : String
            if (bundle.containsKey("filterOperator")) {
                __filterOperator = bundle.getString("filterOperator") ?:
                        throw IllegalArgumentException("Argument \"filterOperator\" is marked as non-null but was passed a null value.")
            } else {
                __filterOperator = "or"
            }
            // Arguments are passed positionally, in the constructor's order.
            return PersonDocumentsFragmentArgs(__workplaceDescriptor, __unitId, __selectedTags,
                    __searchQuery, __filterOperator)
        }
    }
}
