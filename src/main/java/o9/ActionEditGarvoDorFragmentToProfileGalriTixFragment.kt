/*
 * Navigation directions that pack an optional person id and an optional array of workplace ids
 * into a Bundle for the action this class names.
 */
package o9

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionEditGarvoDorFragmentToProfileGalriTixFragment(
  val personId: String? = null,
  val locatedWorkplaceIds: Array<String>? = null
) : NavDirections {
  override fun getActionId(): Int = R.id.action_edit_day_attendance_fragment_to_profile_workplace_selector_fragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle {
    val result = Bundle()
    
    // Both values are stored under these fixed keys even when null, so the receiving side must
    // read the same key strings.
    result.putString("personId", this.personId)
    result.putStringArray("locatedWorkplaceIds", this.locatedWorkplaceIds)
    return result
  }
}
