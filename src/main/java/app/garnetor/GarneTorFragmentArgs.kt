/*
 * Holds the arguments of the GarneTor screen and rebuilds them from the destination's Bundle,
 * where toolId is the only argument with no default. Each key is read separately, missing optional
 * keys become null, and any present object is cast to its declared type. For example, a Bundle
 * holding only toolId "t1" gives GarneTorFragmentArgs(null, "t1", null, null).
 */
package app.garnetor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

data class GarneTorFragmentArgs(
  val tool: Tool? = null,
  val toolId: String,
  val workplaceId: String? = null,
  val workplaceDescriptor: WorkplaceDescriptor? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GarneTorFragmentArgs {
      // This must run before the reads below so the Bundle can unmarshal the app's Tool and
      // WorkplaceDescriptor objects.
      bundle.classLoader = GarneTorFragmentArgs::class.java.classLoader
      val __tool : Tool?
      if (bundle.containsKey("tool")) {
        if (Parcelable::class.java.isAssignableFrom(Tool::class.java) ||
            Serializable::class.java.isAssignableFrom(Tool::class.java)) {
          __tool = bundle.get("tool") as Tool?
        } else {
          throw UnsupportedOperationException(Tool::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __tool = null
      }
      val __toolId : String?
      if (bundle.containsKey("toolId")) {
        __toolId = bundle.getString("toolId")
        if (__toolId == null) {
          throw IllegalArgumentException("Argument \"toolId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"toolId\" is missing and does not have an android:defaultValue")
      }
      val __workplaceId : String?
      if (bundle.containsKey("workplaceId")) {
        // workplaceId is nullable, so a stored null is passed on unchanged with no check.
        __workplaceId = bundle.getString("workplaceId")
      } else {
        __workplaceId = null
      }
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
      return GarneTorFragmentArgs(__tool, __toolId, __workplaceId, __workplaceDescriptor)
    }
  }
}
