/*
 * Holds the arguments the tool documents screen receives and rebuilds them from a Bundle.
 * fromBundle reads each key on its own, and an absent key falls back to the same default the
 * constructor declares. The defaults therefore live in two places and must be changed together. A
 * key that is present is checked according to the nullability of its property.
 */
package documents.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

data class ToolDocumentsFragmentArgs(
  val workplaceDescriptor: WorkplaceDescriptor? = null,
  val unitId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27",
  val selectedTags: Array<DocumentTag>? = null,
  val searchQuery: String = "",
  val filterOperator: String = "or"
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ToolDocumentsFragmentArgs {
      val __workplaceDescriptor : WorkplaceDescriptor?
      if (bundle.containsKey("workplaceDescriptor")) {
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java) ||
            Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
          __workplaceDescriptor = bundle.get("workplaceDescriptor") as WorkplaceDescriptor?
        } else {
          throw UnsupportedOperationException(WorkplaceDescriptor::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __workplaceDescriptor = null
      }
      val __unitId : String
      // For the non-null strings, a present key with a null value throws IllegalArgumentException
      // instead of using the default; only a missing key gets the default.
      if (bundle.containsKey("unitId")) {
        __unitId = bundle.getString("unitId") ?:
            throw IllegalArgumentException("Argument \"unitId\" is marked as non-null but was passed a null value.")
      } else {
        __unitId = "8d761a19-0d9b-4677-8952-32ed85f81e27"
      }
      val __selectedTags : Array<DocumentTag>?
      if (bundle.containsKey("selectedTags")) {
        @Suppress("DEPRECATION") val parcelableArray =
            bundle.getParcelableArray("selectedTags")
        if (parcelableArray != null) {
          // Each element is cast, so an array containing anything other than a DocumentTag throws
          // ClassCastException here.
          __selectedTags = Array<DocumentTag> (parcelableArray.size) { parcelableArray[it] as
              DocumentTag }
        } else {
          __selectedTags = null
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
      // Example: a bundle holding only searchQuery "x" gives a null descriptor, the default
      // unitId, null tags, "x" and "or".
      return ToolDocumentsFragmentArgs(__workplaceDescriptor, __unitId, __selectedTags, __searchQuery,
          __filterOperator)
    }
  }
}
