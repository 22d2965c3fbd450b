/*
 * Routes a click on a camera row to one of three CameraHolder handlers, picked by the fixed action
 * code: 0 goes to makeSipCallListener, 1 to openVideoListener, and any other value to
 * buttonShowActionsListener.
 */
package camera

import android.view.View
import com.lorsano.app.services.cameras.model.Camera
import com.lorsano.app.ui.app.workplace_detail.cameras.list.holders.CameraHolder

// action selects which camera handler of the holder is run on click
class CameraActionListener(val holder: CameraHolder, val camera: Camera, val action: Int): View.OnClickListener {
    /**
     * This constructor sets action to 0, so the listener takes the speaker branch.
     */
    constructor(camera: Camera, holder: CameraHolder): this(holder, camera, 0)

    override fun onClick(view: View?) {
        when(action){
            0 ->{
                // Only the first speaker that is connecting or broadcasting is passed on; with no
                // such speaker the click does nothing.
                camera.speakers.firstOrNull { it.isConnecting() || it.isBroadcasting() }?.let {
                    holder.makeSipCallListener(it)
                }
            }
            1 ->{
                // Portrait is chosen only when the height is strictly greater, so a square 100 by
                // 100 image counts as landscape.
                camera.imageOrientation = when(holder.imageHeight > holder.imageWidth)
                {
                    true -> CameraHolder.ImageOrientation.PORTRAIT
                    else -> CameraHolder.ImageOrientation.LANDSCAPE
                }
                // Both values are written onto camera before openVideoListener receives it.
                camera.videoCountDownTimeMillis = holder.videoCountDownMillis
                holder.openVideoListener(camera)
            }
            else ->{
                holder.buttonShowActionsListener(camera)
            }
        }
    }
}
