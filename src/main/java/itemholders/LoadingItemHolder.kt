package itemholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LoadingItemBinding

/** Loading row shown at the end of a list while its next page loads. */
class LoadingItemHolder(val binding: LoadingItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind() {
        binding.progressView.visibility = android.view.View.VISIBLE
    }
}
