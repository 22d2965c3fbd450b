package itemholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlainBinding

/** Row standing in for a block that has nothing to show. */
class NullItemHolder(val binding: PlainBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind() {
        binding.root.visibility = android.view.View.GONE
    }
}
