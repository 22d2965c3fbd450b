/*
 * Holds a loading row, using the binding's LinearLayout view as the item view.
 */
package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LoadingItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(LoadingItemBinding binding) {
        super(binding.asLinearLayout());
    }
}
