/*
 * Navigation action from the FensaTix screen to its checkpoints screen, carrying an optional tour
 * definition id, an optional in-progress tour id and an in-progress flag that defaults to false.
 * Every argument is written to the Bundle unconditionally, and equals and hashCode use all three
 * values.
 */
package app.nav.security

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

public class ActionFensaTixToCheckpoints(
  public val tourDefinitionId: String? = null,
  public val inProgressTourId: String? = null,
  public val inProgress: Boolean = false,
) : NavDirections {
  override public fun getActionId(): Int = R.id.actionFensaTixFragmentToFensaTixCheckpointsFragment

  override public fun getArguments(): Bundle {
      val result = Bundle()
      // Nulls are stored as null strings, so the receiving side finds the key either way.
      result.putString("tourDefinitionId", this.tourDefinitionId)
      result.putString("inProgressTourId", this.inProgressTourId)
      result.putBoolean("inProgress", this.inProgress)
      return result
    }

  override public fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionFensaTixToCheckpoints) return false
    if (this.tourDefinitionId != other.tourDefinitionId) return false
    if (this.inProgressTourId != other.inProgressTourId) return false
    if (this.inProgress != other.inProgress) return false
    return true
  }

  override public fun hashCode(): Int {
    var result = this.tourDefinitionId?.hashCode() ?: 0
    result = 31 * result + (this.inProgressTourId?.hashCode() ?: 0)
    // The flag adds 1 or 0; for example, both ids null and inProgress true gives (0*31+0)*31+1 =
    // 1.
    result = 31 * result + (if (this.inProgress) 1 else 0)
    return result
  }

  override public fun toString(): String {
    return "ActionFensaTixFragmentToFensaTixCheckpointsFragment(tourDefinitionId=" +
        "${tourDefinitionId}" + ", inProgressTourId=" + "${inProgressTourId}" + ", inProgress=" +
        "${inProgress}" + ")"
  }
}
