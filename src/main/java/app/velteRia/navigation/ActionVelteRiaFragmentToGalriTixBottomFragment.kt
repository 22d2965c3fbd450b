/*
 * Navigation action to a bottom sheet that passes an optional workplace id and the active detail
 * tab in a Bundle. The tab is stored as Parcelable or Serializable depending on which its type
 * implements, and getArguments throws UnsupportedOperationException if it is neither.
 */
package app.velteRia.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionVelteRiaFragmentToGalriTixBottomFragment(
  val workplaceId: String?,
  val activeTab: WorkplaceDetailScreenType
) : NavDirections {
  override fun getActionId(): Int = R.id.action_workplace_ohs_fragment_to_workplace_selector_bottom_fragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle {
    val result = Bundle()
    // A null workplaceId is kept as a null string under the key.
    result.putString("workplaceId", this.workplaceId)
    if (Parcelable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
      result.putParcelable("activeTab", this.activeTab as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
      result.putSerializable("activeTab", this.activeTab as Serializable)
    } else {
      throw UnsupportedOperationException(WorkplaceDetailScreenType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
}
