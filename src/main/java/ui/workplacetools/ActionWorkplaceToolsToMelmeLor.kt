/*
 * Navigation directions from workplace tools to the MelmeLor destination, bundling a nullable
 * workplace descriptor with a required person id.
 */
package ui.workplacetools

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

data class ActionWorkplaceToolsToMelmeLor(
  val workplaceDescriptor: WorkplaceDescriptor?,
  val personId: String
): NavDirections {
  override fun getArguments(): Bundle {
    val result = Bundle()
    // The descriptor uses putParcelable when its class is Parcelable, or putSerializable when it
    // is Serializable, and is omitted if it is neither.
    if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
      result.putParcelable("workplaceDescriptor", this.workplaceDescriptor)
    } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
      result.putSerializable("workplaceDescriptor", this.workplaceDescriptor as Serializable?)
    }
    // personId is non-null, so this key always holds a real string.
    result.putString("personId", this.personId)
    return result
  }

  override fun getActionId(): Int = R.id.actionWorkplaceToolsFragmentToMelmeLorFragment

  override fun toString(): String =
    "ActionWorkplaceToolsFragmentToMelmeLorFragment(workplaceDescriptor=$workplaceDescriptor, personId=$personId)"
}
