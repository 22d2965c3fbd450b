/*
 * Shows Checkpoint rows in a RecyclerView, with ListAdapter diffing each submitted list through
 * DIFF_CALLBACK. Each row is inflated into a CheckpointViewHolder that keeps its view binding, and
 * onBindViewHolder fills the state icon, name, next marker, visit time and description from the
 * checkpoint at that position.
 */
package app.ui.gartatix

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.model.IdHolder
import com.lorsano.app.services.location.LocationUpdatesService
import com.lorsano.app.services.security_tours.model.Checkpoint
import com.lorsano.app.standalone.R
import com.lorsano.app.standalone.databinding.FragmentGartaTixDetailItemViewBinding
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

class CheckpointListAdapter :
    ListAdapter<Checkpoint, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToParent false because RecyclerView adds the row view itself.
        return FragmentGartaTixDetailItemViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
            .let(::CheckpointViewHolder)
            // Out: ClickDispatchListener is not in the build; its kind 16 calls a holder member that exists nowhere.
            // .also { it.itemView.setOnClickListener(ClickDispatchListener(16, it)) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        with((holder as CheckpointViewHolder).binding) {
            // The tint is collected through the checks below and applied once, so a later check
            // overrides an earlier one.
            var iconTint = stateIcon.context.getColor(R.color.green_icon)

            if (item.visitedAt != null) {
                stateIcon.setBackgroundResource(R.drawable.ic_check_in_circle)

                // A visited checkpoint is tinted orange when offlineUpdated is set, otherwise
                // green.
                if (item.offlineUpdated) {
                    iconTint = stateIcon.context.getColor(R.color.orange)
                } else {
                    iconTint = stateIcon.context.getColor(R.color.green_icon)
                }
                stateIcon.show()
            } else {
                stateIcon.hide()
            }

            // Checkpoints whose beacon is in the service's set are always shown, tinted gray
            if (LocationUpdatesService.blacklistedTags.contains(item.ibeaconId)) {
                stateIcon.show()
                iconTint = stateIcon.context.getColor(R.color.gray)
            }

            // E.g. a visited, offlineUpdated checkpoint whose ibeaconId is in blacklistedTags ends
            // gray, not orange, since that check runs last.
            ImageViewCompat.setImageTintList(stateIcon, ColorStateList.valueOf(iconTint))

            name.text = item.name

            // The next checkpoint gets a label and a light gray row background; others get white,
            // which resets a recycled row.
            if (item.isNext) {
                nextLabel.show()
                root.background = ContextCompat.getDrawable(root.context, R.color.light_gray2)
            } else {
                nextLabel.hide()
                root.background = ContextCompat.getDrawable(root.context, R.color.white)
            }

            // Null or blank text hides the field instead of showing an empty line.
            if (item.visitedAtPretty.isNullOrBlank()) {
                visitedAt.hide()
            } else {
                visitedAt.text = item.visitedAtPretty
                visitedAt.show()
            }

            if (item.description.isNullOrBlank()) {
                description.hide()
            } else {
                description.text = item.description
                description.show()
            }
        }
    }

    class CheckpointDiffCallback : DiffUtil.ItemCallback<Checkpoint>() {
        override fun areItemsTheSame(oldItem: Checkpoint, newItem: Checkpoint): Boolean {
            // Rows are matched by their IdHolder id, so an edited checkpoint with the same id is
            // updated in place rather than removed and reinserted.
            return (oldItem as IdHolder).id == (newItem as IdHolder).id
        }

        override fun areContentsTheSame(oldItem: Checkpoint, newItem: Checkpoint): Boolean {
            // Contents use Checkpoint's equals, which decides whether a matched row is rebound.
            return oldItem == newItem
        }
    }

    class CheckpointViewHolder(val binding: FragmentGartaTixDetailItemViewBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        val DIFF_CALLBACK = CheckpointDiffCallback()
    }
}
