/*
 * Describes the navigation action from the records screen to the GalriTix bottom sheet, bundling a
 * nullable workplace id and the tab to open.
 */
package cg

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import java.io.Serializable

public data class ActionToGalriTixBottomFragment(
  public val workplaceId: String?,
  public val activeTab: WorkplaceDetailScreenType,
) : NavDirections {
  public override fun getActionId(): Int = R.id.actionRecordsFragmentToGalriTixBottomFragment

  public override fun getArguments(): Bundle {
      val result = Bundle()
      // Stored even when null, so the receiving side always finds the key.
      result.putString("workplaceId", this.workplaceId)
      // Parcelable wins when the type implements both; if WorkplaceDetailScreenType is an enum, it
      // is Serializable and takes the putSerializable branch unless it also implements Parcelable.
      if (Parcelable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
        result.putParcelable("activeTab", this.activeTab as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
        result.putSerializable("activeTab", this.activeTab as Serializable)
      } else {
        // Thrown only when the type is neither Parcelable nor Serializable, so such a type fails
        // as soon as the action's arguments are built.
        throw UnsupportedOperationException(WorkplaceDetailScreenType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun toString(): String =
    "ActionRecordsFragmentToGalriTixBottomFragment(workplaceId=$workplaceId, activeTab=$activeTab)"
}
