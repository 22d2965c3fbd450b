/*
 * Navigation directions from the workplace tools screen to the GalriTix bottom destination,
 * carrying a nullable workplace id and a required WorkplaceDetailScreenType tab in the argument
 * Bundle.
 */
package ui.workplacetools

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionWorkplaceToolsToGalriTixBottom(
  val workplaceId: String?,
  val activeTab: WorkplaceDetailScreenType
): NavDirections {
  override fun getArguments(): Bundle {
    val result = Bundle()
    // A null workplaceId is still stored, as a null entry under its key.
    result.putString("workplaceId", this.workplaceId)
    // Unlike the optional descriptor arguments elsewhere, activeTab has no silent fallback: if its
    // type is neither Parcelable nor Serializable, getArguments throws
    // UnsupportedOperationException instead of leaving the tab out.
    if (Parcelable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
      result.putParcelable("activeTab", this.activeTab as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
      result.putSerializable("activeTab", this.activeTab)
    } else {
      throw UnsupportedOperationException(WorkplaceDetailScreenType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun getActionId(): Int = R.id.actionWorkplaceToolsFragmentToGalriTixBottomFragment

  override fun toString(): String =
    "ActionWorkplaceToolsFragmentToGalriTixBottomFragment(workplaceId=$workplaceId, activeTab=$activeTab)"
}
