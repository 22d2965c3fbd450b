/*
 * Opens the SharedGalriTix bottom sheet from the GarneTor screen. Both arguments have defaults, so
 * the action can be built with no parameters.
 */
package app.garnetor

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class GarneTorToSharedGalriTixAction(
  val workplaceId: String? = null,
  val allowAllSelection: Boolean = false
) : NavDirections {
  override fun getActionId(): Int = R.id.actionGarneTorFragmentToSharedGalriTixBottomFragment

  override fun getArguments(): Bundle {
    val result = Bundle()
    // A null workplaceId is still written under its key.
    result.putString("workplaceId", this.workplaceId)
    result.putBoolean("allowAllSelection", this.allowAllSelection)
    return result
  }
}
