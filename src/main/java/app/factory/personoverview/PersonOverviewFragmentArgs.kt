/*
 * Rebuilds the person overview screen's arguments from a navigation Bundle, requiring a personId
 * and accepting an optional workplace descriptor. fromBundle checks each key and throws on bad
 * input, while equals, hashCode and toString use both fields.
 */
package app.factory.personoverview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

class PersonOverviewFragmentArgs(
  val workplaceDescriptor: WorkplaceDescriptor?,
  val personId: String,
) : NavArgs {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PersonOverviewFragmentArgs) return false
    if (this.personId != other.personId) return false
    if (this.workplaceDescriptor != other.workplaceDescriptor) return false
    return true
  }

  override fun hashCode(): Int {
    // personId is hashed first: with hash p and no descriptor, the result is 31 × p.
    var result = personId.hashCode()
    result = 31 * result + (workplaceDescriptor?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "PersonOverviewFragmentArgs(personId=" + personId + ", workplaceDescriptor=" + workplaceDescriptor + ")"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PersonOverviewFragmentArgs {
      // The class loader is set before reading, so a parcelled or serialized WorkplaceDescriptor
      // can be resolved from the app's classes.
      bundle.setClassLoader(PersonOverviewFragmentArgs::class.java.classLoader)
      val __personId: String
      // A missing personId key and a key holding null both throw IllegalArgumentException, with
      // different messages.
      if (bundle.containsKey("personId")) {
        __personId = bundle.getString("personId")
          ?: throw IllegalArgumentException("Argument \"personId\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"personId\" is missing and does not have an android:defaultValue")
      }
      // Without the key the descriptor stays null; with it, the stored value is cast, and a type
      // that is neither Parcelable nor Serializable throws UnsupportedOperationException.
      var __workplaceDescriptor: WorkplaceDescriptor? = null
      if (bundle.containsKey("workplaceDescriptor")) {
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java) ||
            Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
          __workplaceDescriptor = bundle.get("workplaceDescriptor") as WorkplaceDescriptor?
        } else {
          throw UnsupportedOperationException(WorkplaceDescriptor::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      }
      return PersonOverviewFragmentArgs(__workplaceDescriptor, __personId)
    }
  }
}
