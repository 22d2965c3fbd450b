/*
 * Opens the holder's current photo on click: both action branches call openPhotoListener, so every
 * action value leads to the same call, and nothing happens while currentPhoto is null.
 */
package camera

import android.view.View
import com.lorsano.app.ui.app.workplace_detail.cameras.list.holders.CameraHolder

class CameraPhotoAltClickListener(val holder: CameraHolder, val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when(action){
            0 ->{
                holder.currentPhoto?.let {
                    holder.openPhotoListener(it)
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
