/*
 * Describes the navigation action that opens the full-screen video activity. It packs the chosen
 * camera record into the bundle under "record", the key FullScreenVideoActivityArgs.fromBundle
 * reads back.
 */
package cg

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.cameras.model.CameraRecord
import com.lorsano.app.standalone.R
import java.io.Serializable

public data class ActionToFullScreenVideoActivity(
  public val record: CameraRecord,
) : NavDirections {
  public override fun getActionId(): Int = R.id.actionRecordsFragmentToFullScreenVideoActivity

  public override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is tested before Serializable, so a type implementing both is stored as
      // Parcelable; the test is on the declared class, not the instance.
      if (Parcelable::class.java.isAssignableFrom(CameraRecord::class.java)) {
        result.putParcelable("record", this.record as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CameraRecord::class.java)) {
        result.putSerializable("record", this.record as Serializable)
      } else {
        throw UnsupportedOperationException(CameraRecord::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun toString(): String =
    "ActionRecordsFragmentToFullScreenVideoActivity(record=$record)"
}
