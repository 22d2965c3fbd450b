/*
 * Holds a loading-spinner row, using the binding's infoLayout view as the item view.
 */
package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LoadingSpinnerBinding;

public final class LoadingItemViewHolder extends RecyclerView.ViewHolder {
    public LoadingItemViewHolder(LoadingSpinnerBinding binding) {
        super(binding.infoLayout);
    }
}
