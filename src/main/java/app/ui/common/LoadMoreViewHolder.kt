/*
 * Footer holder for loading the next page. It shows a button, and on click swaps the button for a
 * spinner and calls the load callback.
 */
package app.ui.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LoadingSpinnerBinding
import app.ui.binding.SearchBarBinding
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

class LoadMoreViewHolder(
    private val binding: SearchBarBinding,
    private val onLoadMoreClick: () -> Unit
) : RecyclerView.ViewHolder(binding.rootLayout) {
    /**
     * Each bind resets the footer to its button-visible, spinner-hidden state.
     */
    fun bindLoadMoreButton() {
        binding.loadMoreItemsButton.show()
        binding.nextItemPreloader.infoLayout.hide()
        binding.loadMoreItemsButton.setOnClickListener {
            // The button is hidden before the callback runs, so a second tap can't fire during the
            // load.
            binding.loadMoreItemsButton.hide()
            binding.nextItemPreloader.infoLayout.show()
            onLoadMoreClick()
        }
    }
}

/** The next-page variant of SearchBarBinding: the button is childView, the spinner binding is content. */
private val SearchBarBinding.loadMoreItemsButton: View get() = childView
/**
 * Throws ClassCastException if content is not a LoadingSpinnerBinding.
 */
private val SearchBarBinding.nextItemPreloader: LoadingSpinnerBinding get() = content as LoadingSpinnerBinding
