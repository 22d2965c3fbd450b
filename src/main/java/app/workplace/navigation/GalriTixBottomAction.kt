/*
 * Navigation directions that pass a nullable workplace id and a WorkplaceDetailScreenType tab to
 * the destination of its action id, packing both into the argument Bundle.
 */
package app.workplace.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import java.io.Serializable

data class GalriTixBottomAction(
  val workplaceId: String?,
  val activeTab: WorkplaceDetailScreenType
) : NavDirections {
  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("workplaceId", this.workplaceId)
    // Parcelable is tested before Serializable on the declared class, so a type implementing both
    // goes in as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
      result.putParcelable("activeTab", this.activeTab as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
      result.putSerializable("activeTab", this.activeTab as Serializable)
    } else {
      // Reached only when the type is neither, which fails in getArguments, not when the object is
      // built.
      throw UnsupportedOperationException(WorkplaceDetailScreenType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun getActionId(): Int =
      R.id.action_workplace_overview_fragment_to_workplace_selector_bottom_fragment

  override fun toString(): String =
      "ActionWorkplaceOverviewFragmentToGalriTixBottomFragment(workplaceId=" + workplaceId + ", activeTab=" + activeTab + ")"
}
