/*
 * Navigation directions to the sheet for a workplace, with the action id and a Bundle holding the
 * nullable workplace id as a string and the active tab as Parcelable, else Serializable, otherwise
 * throwing.
 */
package app.workplace.barriers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionWorkplaceBarriersFragmentToGalriTixBottomFragment(
  val workplaceId: String?,
  val activeTab: WorkplaceDetailScreenType
) : NavDirections {
  override fun getActionId(): Int = R.id.actionWorkplaceBarriersFragmentToGalriTixBottomFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle {
      val result = Bundle()
      // putString accepts null, so a null id is stored under the key rather than left out.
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
