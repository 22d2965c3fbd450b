/*
 * Rebuilds a destination's arguments from the Bundle it received: fromBundle reads an optional
 * workplace descriptor, which becomes null when its key is absent, and a required person id, which
 * must be present and non-null or IllegalArgumentException is thrown.
 */
package app.seltevia.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

data class SelteViaFragmentArgs(
    val workplaceDescriptor: WorkplaceDescriptor?,
    val personId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SelteViaFragmentArgs {
      // The class loader is set first so the Bundle can unparcel the app's own WorkplaceDescriptor
      // class when get reads it.
      bundle.setClassLoader(SelteViaFragmentArgs::class.java.classLoader)
      val __workplaceDescriptor : WorkplaceDescriptor?
      if (bundle.containsKey("workplaceDescriptor")) {
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java) ||
            Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
          // A key holding null gives a null descriptor, the same as an absent key; a stored value
          // of any other type fails this cast with ClassCastException.
          __workplaceDescriptor = bundle.get("workplaceDescriptor") as WorkplaceDescriptor?
        } else {
          throw UnsupportedOperationException(WorkplaceDescriptor::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __workplaceDescriptor = null
      }
      val __personId : String?
      if (bundle.containsKey("personId")) {
        __personId = bundle.getString("personId")
        if (__personId == null) {
          throw IllegalArgumentException("Argument \"personId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"personId\" is missing and does not have an android:defaultValue")
      }
      return SelteViaFragmentArgs(__workplaceDescriptor, __personId)
    }
  }
}
