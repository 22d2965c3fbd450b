/*
 * Navigation action to the person's record-duties screen, carrying an optional workplace
 * descriptor, a unit id and an optional record id. getArguments packs the three values into a
 * Bundle under their property names, and equals and hashCode compare all three.
 */
package app.factory.personoverview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

class ActionPersonOverviewToJallaTro(
  val workplaceDescriptor: WorkplaceDescriptor?,
  val unitId: String,
  val recordId: String?,
) : NavDirections {

  override fun getActionId(): Int = R.id.actionPersonOverviewFragmentToPersonJallaTroFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle {
    val result = Bundle()
    // Which put method applies is decided at run time by checking whether WorkplaceDescriptor
    // implements Parcelable, then Serializable; if it implements neither, the descriptor is left
    // out of the Bundle.
    if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
      result.putParcelable("workplaceDescriptor", this.workplaceDescriptor as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
      result.putSerializable("workplaceDescriptor", this.workplaceDescriptor as Serializable?)
    }
    result.putString("unitId", this.unitId)
    result.putString("recordId", this.recordId)
    return result
  }

  override fun hashCode(): Int {
    // Combines the fields with multiplier 31, with null counting as 0: with no descriptor, unitId
    // hash h and no recordId, the result is 31 × h.
    var result = workplaceDescriptor?.hashCode() ?: 0
    result = 31 * result + unitId.hashCode()
    result = 31 * result + (recordId?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if (other !is ActionPersonOverviewToJallaTro) return false
    val that = (other as ActionPersonOverviewToJallaTro?)
    if (this.workplaceDescriptor != that!!.workplaceDescriptor) return false
    if (this.unitId != that!!.unitId) return false
    if (this.recordId != that!!.recordId) return false
    return true
  }

  override fun toString(): String {
    return "ActionPersonOverviewFragmentToPersonJallaTroFragment(" + "workplaceDescriptor=" + workplaceDescriptor + ", " + "unitId=" + unitId + ", " + "recordId=" + recordId + ")"
  }
}
