/*
 * Navigation directions to the photo detail screen that put one image URL into a new Bundle under
 * the key imageUrl on each getArguments call.
 */
package f7

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionSelectDocumentFragmentToPhotoDetailActivity(
    val imageUrl: String
) : NavDirections {
    override fun getActionId(): Int = R.id.actionSelectDocumentFragmentToPhotoDetailActivity

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("imageUrl", this.imageUrl)
            return result
        }
}
