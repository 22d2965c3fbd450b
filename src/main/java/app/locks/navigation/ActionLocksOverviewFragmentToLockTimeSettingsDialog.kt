/*
 * Holds three required strings for the action from the locks overview to the lock time settings
 * dialog. Each string is written into a new Bundle under a key matching its property name.
 * Equality and hashing use all three strings, so two directions differ even when only the
 * description differs.
 */
package app.locks.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

class ActionLocksOverviewFragmentToLockTimeSettingsDialog(
  val workplaceId: String,
  val lockId: String,
  val lockDescription: String
) : NavDirections {
  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("workplaceId", this.workplaceId)
    result.putString("lockId", this.lockId)
    result.putString("lockDescription", this.lockDescription)
    return result
  }

  override fun getActionId(): Int =
      R.id.action_locks_overview_fragment_to_lock_time_settings_dialog

  override fun hashCode(): Int {
    var result : Int = 0
    // Hashes fold in constructor order, so swapping the workplaceId and lockId values changes the
    // result. Ids with hashes 1 and 2 and a description hash of 0 give 1023 one way round and 1953
    // the other.
    result = 31 * result + this.workplaceId.hashCode()
    result = 31 * result + this.lockId.hashCode()
    result = 31 * result + this.lockDescription.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is ActionLocksOverviewFragmentToLockTimeSettingsDialog) {
      return false
    }

    if (this.workplaceId != other.workplaceId) {
      return false
    }

    if (this.lockId != other.lockId) {
      return false
    }

    if (this.lockDescription != other.lockDescription) {
      return false
    }

    return true
  }

  override fun toString(): String {
    return "ActionLocksOverviewFragmentToLockTimeSettingsDialog(workplaceId=$workplaceId, lockId=$lockId, lockDescription=$lockDescription)"
  }
}
