package ui.selection;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ProfileRowBinding;

/**
 * The item view is the binding's root, so the whole row is what RecyclerView recycles.
 */
public final class ChangeViewHolder extends RecyclerView.ViewHolder {
    public final ProfileRowBinding binding;

    public ChangeViewHolder(ProfileRowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
