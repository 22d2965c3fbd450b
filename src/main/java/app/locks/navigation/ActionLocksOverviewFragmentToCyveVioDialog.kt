/*
 * Packs the arguments for one navigation action from the locks overview: two string ids and a date
 * range, all four required by the constructor. getArguments builds a fresh Bundle on each call,
 * and getActionId supplies the destination action resource. equals and hashCode compare all four
 * fields, so two directions holding the same values count as the same.
 */
package app.locks.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import java.io.Serializable
import org.threeten.bp.ZonedDateTime

class ActionLocksOverviewFragmentToCyveVioDialog(
  val workplaceId: String,
  val lockId: String,
  val selectedDateFrom: ZonedDateTime,
  val selectedDateTo: ZonedDateTime
) : NavDirections {
  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("workplaceId", this.workplaceId)
    result.putString("lockId", this.lockId)
    // ZonedDateTime from threetenbp implements Serializable and not Parcelable, so this branch is
    // skipped and the date goes in through putSerializable. The choice is made at run time by
    // reflection on the class, not on the value.
    if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
      result.putParcelable("selectedDateFrom", this.selectedDateFrom as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
      result.putSerializable("selectedDateFrom", this.selectedDateFrom as Serializable)
    } else {
      throw UnsupportedOperationException(ZonedDateTime::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }

    // The same reflective choice is made for the end of the range, stored under its own key.
    if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
      result.putParcelable("selectedDateTo", this.selectedDateTo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
      result.putSerializable("selectedDateTo", this.selectedDateTo as Serializable)
    } else {
      throw UnsupportedOperationException(ZonedDateTime::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }

    return result
  }

  override fun getActionId(): Int = R.id.action_locks_overview_fragment_to_lock_logs_dialog

  /**
   * Folds the fields in constructor order as result = 31 * result + field hash, and Int overflow
   * just wraps. For example, hashes 1, 2, 3 and 4 give ((1 * 31 + 2) * 31 + 3) * 31 + 4 = 31810.
   */
  override fun hashCode(): Int {
    var result : Int = 0
    result = 31 * result + this.workplaceId.hashCode()
    result = 31 * result + this.lockId.hashCode()
    result = 31 * result + this.selectedDateFrom.hashCode()
    result = 31 * result + this.selectedDateTo.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is ActionLocksOverviewFragmentToCyveVioDialog) {
      return false
    }

    if (this.workplaceId != other.workplaceId) {
      return false
    }

    if (this.lockId != other.lockId) {
      return false
    }

    if (this.selectedDateFrom != other.selectedDateFrom) {
      return false
    }

    if (this.selectedDateTo != other.selectedDateTo) {
      return false
    }

    return true
  }

  override fun toString(): String {
    return "ActionLocksOverviewFragmentToCyveVioDialog(workplaceId=$workplaceId, lockId=$lockId, selectedDateFrom=$selectedDateFrom, selectedDateTo=$selectedDateTo)"
  }
}
