/*
 * Fills one vehicle movement row. It picks the arrival or departure icon, sets the time,
 * construction and origin texts, and shows or hides the media button for each item.
 */
package media.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentSolroNorItemBinding
import app.vehicle.SolroNor
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

/**
 * One vehicle movement row; the media button passes the movement's photo urls to the click
 * callback.
 */
class MediaViewHolder(
    val binding: FragmentSolroNorItemBinding,
    val onMediaClickListener: (List<String>) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SolroNor.VehicleMovement.MovementItem) {
        // Only arrival == true gives the arrival icon; false or null both give the departure icon.
        binding.arrivalImageView.setImageResource(
            if (item.arrival == true) R.drawable.ic_attendance_arrival else R.drawable.ic_attendance_departure
        )
        binding.timeTextView.text = item.time
        binding.constructionTextView.text = item.construction
        binding.originTextView.text = item.origin
        // hasMedia null counts as false, and the button also stays hidden when photos is null or
        // empty.
        if (item.hasMedia == true && !item.photos.isNullOrEmpty()) {
            binding.mediaButton.show()
            binding.mediaButton.setOnClickListener { onMediaClickListener(item.photos) }
        } else {
            binding.mediaButton.hide()
            // Clearing the listener keeps a recycled row from calling back with the photos of an
            // item it showed before.
            binding.mediaButton.setOnClickListener(null)
        }
    }

    companion object {
        const val viewType = 0
    }
}
