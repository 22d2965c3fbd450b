/*
 * Builds the navigation action for the selector sheet, carrying an optional person id and an
 * optional array of workplace ids. Both keys are always written, even when their values are null.
 */
package fc

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import java.util.Arrays

data class ActionToGalriTixBottomFragment(
    @get:JvmName("getPersonId")
  val personId: String? = null,
    @get:JvmName("getLocatedWorkplaceIds")
  val locatedWorkplaceIds: Array<String>? = null
) : NavDirections {
  override fun getActionId(): Int =
      R.id.actionMultipleEditVehicleTripDetailBottomFragmentToGalriTixBottomFragment

  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("personId", this.personId)
    // A null array still creates the key, with a null value.
    result.putStringArray("locatedWorkplaceIds", this.locatedWorkplaceIds)
    return result
  }

  override fun toString(): String =
      "ActionMultipleEditVehicleTripDetailBottomFragmentToGalriTixBottomFragment(personId=${personId}, locatedWorkplaceIds=${locatedWorkplaceIds.contentToString()})"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionToGalriTixBottomFragment) return false

    if (this.personId != other.personId) return false
    // Arrays are compared by identity here, so two actions holding separate arrays with the same
    // ids are not equal.
    if (this.locatedWorkplaceIds != other.locatedWorkplaceIds) return false
    return true
  }

  override fun hashCode(): Int {
    var result = personId?.hashCode() ?: 0
    // The array is hashed by content; for example, personId null and ["a"] give 31 * 0 +
    // Arrays.hashCode(["a"]).
    result = 31 * result + (locatedWorkplaceIds?.let { Arrays.hashCode(it) } ?: 0)
    return result
  }
}
