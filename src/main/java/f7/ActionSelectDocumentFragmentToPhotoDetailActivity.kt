package f7

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

/**
 * Direction to the photo detail screen; it passes only the image URL under "imageUrl".
 */
data class ActionSelectDocumentFragmentToPhotoDetailActivity(
    val imageUrl: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.actionSelectDocumentFragmentToPhotoDetailActivity

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("imageUrl", this.imageUrl)
            return result
        }
}
