package com.lorsano.app.ui.app.workplace_detail.cameras.list.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of one camera in the cameras list.
 */
class CameraHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Shape of the camera picture, kept on the camera for the video screen.
     */
    enum class ImageOrientation { PORTRAIT, LANDSCAPE }
}
