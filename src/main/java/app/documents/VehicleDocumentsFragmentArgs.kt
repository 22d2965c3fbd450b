/*
 * Holds the arguments of the vehicle documents screen and rebuilds them from the Bundle the
 * navigation library hands the destination. fromBundle reads each key on its own, and a missing
 * key falls back to the same default the constructor declares, so both sets of defaults must stay
 * equal. For example, an empty Bundle yields no descriptor, the fixed default unit id, no tags, an
 * empty query and the operator "or".
 */
package app.documents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

data class VehicleDocumentsFragmentArgs(
  val workplaceDescriptor: WorkplaceDescriptor? = null,
  val unitId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27",
  val selectedTags: Array<DocumentTag>? = null,
  val searchQuery: String = "",
  val filterOperator: String = "or"
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VehicleDocumentsFragmentArgs {
      // Setting the class loader first lets the Bundle unmarshal Parcelable and Serializable
      // objects of the app's own classes, such as the descriptor and the tags read below.
      bundle.classLoader = VehicleDocumentsFragmentArgs::class.java.classLoader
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
      val __unitId : String?
      if (bundle.containsKey("unitId")) {
        // A present key holding null is rejected rather than replaced by the default, because
        // unitId is non-null.
        __unitId = bundle.getString("unitId")
        if (__unitId == null) {
          throw IllegalArgumentException("Argument \"unitId\" is marked as non-null but was passed a null value.")
        }
      } else {
        __unitId = "8d761a19-0d9b-4677-8952-32ed85f81e27"
      }
      val __selectedTags : Array<DocumentTag>?
      if (bundle.containsKey("selectedTags")) {
        // The array comes back typed as Parcelable[], which cannot be cast to DocumentTag[] as a
        // whole. Each element is therefore cast and a new array is built, and a null array stays
        // null through the safe calls.
        __selectedTags = bundle.getParcelableArray("selectedTags")?.map {
          it as DocumentTag
        }?.toTypedArray()
      } else {
        __selectedTags = null
      }
      val __searchQuery : String?
      if (bundle.containsKey("searchQuery")) {
        __searchQuery = bundle.getString("searchQuery")
        if (__searchQuery == null) {
          throw IllegalArgumentException("Argument \"searchQuery\" is marked as non-null but was passed a null value.")
        }
      } else {
        __searchQuery = ""
      }
      val __filterOperator : String?
      if (bundle.containsKey("filterOperator")) {
        __filterOperator = bundle.getString("filterOperator")
        if (__filterOperator == null) {
          throw IllegalArgumentException("Argument \"filterOperator\" is marked as non-null but was passed a null value.")
        }
      } else {
        __filterOperator = "or"
      }
      return VehicleDocumentsFragmentArgs(__workplaceDescriptor, __unitId, __selectedTags,
          __searchQuery, __filterOperator)
    }
  }
}
