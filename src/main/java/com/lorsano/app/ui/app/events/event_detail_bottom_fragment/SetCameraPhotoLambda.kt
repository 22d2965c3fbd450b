/*
 * Shows the camera photo at a position: it pins the image height, loads the photo URL, records the
 * page and refreshes the arrows.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

import app.events.detail.EventDetail
import com.lorsano.app.utils.loadImage

class SetCameraPhotoLambda(
    private val fragment: EventDetailBottomFragment,
    private val mediaState: EventDetail,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        with(fragment) {
            // Once the view is laid out (height above 0), its measured height is copied into the
            // layout params, so the next image loads at a fixed height.
            if (binding!!.cameraScreenshot.height > 0 && binding!!.cameraScreenshot.layoutParams.height != binding!!.cameraScreenshot.height) {
                binding!!.cameraScreenshot.layoutParams.height = binding!!.cameraScreenshot.height
            }
            // Throws if cameraInfo or photos is null or the position is out of range.
            binding!!.cameraScreenshot.loadImage(
                mediaState.cameraInfo!!.photos!![position].url,
            )

            viewModel.currentPage = position
            updateScreenshotArrows(mediaState)
        }
    }
}
