/*
 * View holder for a loading item that forwards a position to the page-request lambda, but only
 * when the availability check allows it.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LoadingItemBinding
import com.yarolegovich.discretescrollview.DiscreteScrollView

class PagerViewHolder(
    val binding: LoadingItemBinding,
    val onPageRequest : (Int) -> Unit,
    val isNextPageAvailable : () -> Boolean,
    val viewPool : RecyclerView.RecycledViewPool
) : RecyclerView.ViewHolder(binding.asLinearLayout()),
    DiscreteScrollView.c_2<RecyclerView.ViewHolder> {
    /**
     * Does nothing when isNextPageAvailable returns false, so requests stop once no further page
     * exists.
     */
    override fun a(position: Int) {
        if (isNextPageAvailable()) {
            onPageRequest(position)
        }
    }
}
