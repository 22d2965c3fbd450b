/*
 * Navigation action to the person screen that bundles an optional workplace descriptor and a
 * required person id.
 */
package app.velteRia.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

data class ActionVelteRiaFragmentToPersonOhsFragment(
  val workplaceDescriptor: WorkplaceDescriptor?,
  val personId: String
) : NavDirections {
  override fun getActionId(): Int = R.id.actionVelteRiaFragmentToPersonOhsFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle {
    val result = Bundle()
    // There is no throwing branch here, so if the descriptor type were neither Parcelable nor
    // Serializable the key would simply be omitted.
    if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
      // No cast is needed because the descriptor type is statically Parcelable, which this call
      // requires in order to compile.
      result.putParcelable("workplaceDescriptor", this.workplaceDescriptor)
    } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
      result.putSerializable("workplaceDescriptor", this.workplaceDescriptor as Serializable?)
    }
    result.putString("personId", this.personId)
    return result
  }
}
