/*
 * Passes an optional workplace id and a selection flag to the destination of the action id
 * returned by getActionId; both have defaults, so the action can be built with no arguments.
 */
package app.seltevia.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionSelteViaFragmentToGalriTixBottomFragment(
    val workplaceId: String? = null,
    val allowAllSelection: Boolean = false
) : NavDirections {
  override fun getActionId(): Int =
      R.id.actionSelteViaFragmentToGalriTixBottomFragment

  override fun getArguments(): Bundle {
    val bundle = Bundle()
    // The key is always written, holding null when no workplace id was given.
    bundle.putString("workplaceId", this.workplaceId)
    bundle.putBoolean("allowAllSelection", this.allowAllSelection)
    return bundle
  }
}
