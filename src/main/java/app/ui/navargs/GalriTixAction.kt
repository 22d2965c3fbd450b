/*
 * Navigation action from the diary screen to a workplace selector bottom sheet, carrying an
 * optional workplace id and the tab to open. getArguments writes both into a Bundle, and equals
 * and hashCode compare both fields.
 */
package app.ui.navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import java.io.Serializable

class GalriTixAction(
  val workplaceId: String?,
  val activeTab: WorkplaceDetailScreenType
) : NavDirections {

  override fun getArguments(): Bundle {
    val result = Bundle()
    // A null workplaceId is still written, so the key is present with a null value.
    result.putString("workplaceId", this.workplaceId)
    // Parcelable is tried first, then Serializable; if the type is neither, this throws
    // UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
      result.putParcelable("activeTab", this.activeTab as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
      result.putSerializable("activeTab", this.activeTab as Serializable)
    } else {
      throw UnsupportedOperationException(WorkplaceDetailScreenType::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun getActionId(): Int =
    R.id.action_diary_fragment_to_workplace_selector_bottom_fragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as GalriTixAction

    if (workplaceId != other.workplaceId) return false
    if (activeTab != other.activeTab) return false

    return true
  }

  override fun hashCode(): Int {
    // A null workplaceId hashes as 0; for example, with a null id the result is 31 * 0 +
    // activeTab.hashCode().
    var result = workplaceId?.hashCode() ?: 0
    result = 31 * result + activeTab.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionDiaryFragmentToGalriTixBottomFragment(workplaceId=$workplaceId, activeTab=$activeTab)"
  }

}
