package app.ui.viewholder2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SimpleContainerBinding;

public final class LockLogResultViewHolder extends RecyclerView.ViewHolder {

    /**
     * The binding is kept for later access. itemView is its rootLayout.
     */
    public final SimpleContainerBinding binding;

    public LockLogResultViewHolder(SimpleContainerBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }
}
