/*
 * Passes the holder's current photo to a share or open handler when the view is clicked.
 */
package camera

import android.view.View
import com.lorsano.app.ui.app.workplace_detail.cameras.list.holders.CameraHolder

// action selects whether the current photo is shared or opened
class CameraPhotoClickListener(val holder: CameraHolder, val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        // Action 0 shares and every other value opens; a null currentPhoto makes either branch do
        // nothing.
        when(action){
            0 ->{
                holder.currentPhoto?.let {
                    holder.sharePhotoListener(it)
                }
            }
            else ->{
                holder.currentPhoto?.let {
                    holder.openPhotoListener(it)
                }
            }
        }
    }
}
