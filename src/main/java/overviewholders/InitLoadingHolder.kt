/*
 * Wraps the loading spinner layout as a recycler row and makes its info layout visible when the
 * row is bound.
 */
package overviewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LoadingSpinnerBinding

/** Placeholder row shown while the overview's first load runs. */
class InitLoadingHolder(val binding: LoadingSpinnerBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind() {
        binding.infoLayout.visibility = android.view.View.VISIBLE
    }
}
