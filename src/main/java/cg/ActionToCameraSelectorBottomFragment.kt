/*
 * Describes the navigation action from the records screen to the camera selector, carrying an
 * optional workplace id in its argument bundle.
 */
package cg

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

public data class ActionToCameraSelectorBottomFragment(
  public val workplaceId: String? = null,
) : NavDirections {
  public override fun getActionId(): Int = R.id.actionRecordsFragmentToCameraSelectorBottomFragment

  public override fun getArguments(): Bundle {
      val result = Bundle()
      // A null id is still stored under the key, so the key is always present.
      result.putString("workplaceId", this.workplaceId)
      return result
    }

  override fun toString(): String =
    "ActionRecordsFragmentToCameraSelectorBottomFragment(workplaceId=$workplaceId)"
}
