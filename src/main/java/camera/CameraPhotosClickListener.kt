package camera

import android.view.View
import com.lorsano.app.services.cameras.model.Camera
import com.lorsano.app.ui.app.workplace_detail.cameras.list.holders.CameraHolder

// action selects the index passed to the holder together with the photos
class CameraPhotosClickListener(val holder: CameraHolder, val photos: List<Camera.CameraPhoto>, val action: Int): View.OnClickListener {
    /**
     * Action 0 passes index 0; any other value passes index 5, together with the same photo list.
     */
    override fun onClick(view: View?) {
        when(action){
            0 ->{
                holder.showPhoto(0, photos)
            }
            else ->{
                holder.showPhoto(5, photos)
            }
        }
    }
}
