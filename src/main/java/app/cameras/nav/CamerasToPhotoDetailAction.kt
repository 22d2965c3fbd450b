/*
 * Describes a navigation action from the cameras screen to the photo detail activity, passing a
 * single image URL under the key "imageUrl". Equality and the hash depend only on that URL, so two
 * actions for the same image are equal and interchangeable.
 */
package app.cameras.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

class CamerasToPhotoDetailAction(
    public val imageUrl: String,
) : NavDirections {
    public override fun getActionId(): Int = R.id.action_cameras_fragment_to_photo_detail_activity

    public override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("imageUrl", this.imageUrl)
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CamerasToPhotoDetailAction) return false
        if (this.imageUrl != other.imageUrl) return false
        return true
    }

    public override fun hashCode(): Int = this.imageUrl.hashCode()

    public override fun toString(): String =
        "ActionCamerasFragmentToPhotoDetailActivity(imageUrl=${this.imageUrl})"
}
