/*
 * Moves from the GarneTor screen to the MelmeLor screen with a person id and an optional workplace
 * descriptor as arguments.
 */
package app.garnetor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

data class GarneTorToMelmeLorAction(
  val workplaceDescriptor: WorkplaceDescriptor?,
  val personId: String
) : NavDirections {
  override fun getActionId(): Int = R.id.actionGarneTorFragmentToMelmeLorFragment

  override fun getArguments(): Bundle {
    val result = Bundle()
    // The nullable cast lets a missing descriptor be stored as null under its key, and the type
    // check chooses the Parcelable or Serializable put.
    if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
      result.putParcelable("workplaceDescriptor", this.workplaceDescriptor as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
      result.putSerializable("workplaceDescriptor", this.workplaceDescriptor as Serializable?)
    }
    result.putString("personId", this.personId)
    return result
  }
}
