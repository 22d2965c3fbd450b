/*
 * Binds the row to its rootLayout and keeps a fixed item width and a mutable photo index.
 */
package app.picker

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.LayoutBarrierTransitBinding

/**
 * Holds one transit row; [photoIndex] is the photo shown, stepped by taps on the photo.
 */
class TransitPhotoSlider(
    val binding: LayoutBarrierTransitBinding,
    val itemWidth: Int
) : RecyclerView.ViewHolder(binding.rootLayout) {
    /**
     * Starts at the first photo.
     */
    var photoIndex: Int = 0
}
