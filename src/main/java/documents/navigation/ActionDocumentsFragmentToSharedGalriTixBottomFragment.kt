/*
 * Navigation action from the documents screen to the SharedGalriTix bottom sheet. Both arguments
 * have defaults, so building it with no parameters sends a null workplaceId and allowAllSelection
 * false.
 */
package documents.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionDocumentsFragmentToSharedGalriTixBottomFragment(
  val workplaceId: String? = null,
  val allowAllSelection: Boolean = false
) : NavDirections {
  override fun getActionId(): Int =
      R.id.actionDocumentsFragmentToSharedGalriTixBottomFragment

  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("workplaceId", this.workplaceId)
    result.putBoolean("allowAllSelection", this.allowAllSelection)
    return result
  }
}
