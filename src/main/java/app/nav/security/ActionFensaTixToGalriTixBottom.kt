/*
 * Navigation action from the FensaTix screen to the GalriTix bottom destination, carrying an
 * optional workplace id and a required active tab of type WorkplaceDetailScreenType. getArguments
 * stores the id as a string and the tab as Parcelable or Serializable, chosen by a runtime check
 * on the tab's class. It throws UnsupportedOperationException when the class is neither. equals
 * and hashCode use both values.
 */
package app.nav.security

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import java.io.Serializable

public class ActionFensaTixToGalriTixBottom(
  public val workplaceId: String?,
  public val activeTab: WorkplaceDetailScreenType,
) : NavDirections {
  override public fun getActionId(): Int = R.id.actionFensaTixFragmentToGalriTixBottomFragment

  override public fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("workplaceId", this.workplaceId)
      // Parcelable wins when both apply; an enum without Parcelable lands in the Serializable
      // branch, since every enum is Serializable.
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

  override public fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionFensaTixToGalriTixBottom) return false
    if (this.workplaceId != other.workplaceId) return false
    if (this.activeTab != other.activeTab) return false
    return true
  }

  override public fun hashCode(): Int {
    // A null workplace id seeds the hash with 0, leaving only the tab's hash after the first step.
    var result = this.workplaceId?.hashCode() ?: 0
    result = 31 * result + (this.activeTab.hashCode())
    return result
  }

  override public fun toString(): String {
    return "ActionFensaTixFragmentToGalriTixBottomFragment(workplaceId=" +
        "${workplaceId}" + ", activeTab=" + "${activeTab}" + ")"
  }
}
