package app.ui.viewholder2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SimpleRowBinding;

public final class LockLogFooterViewHolder extends RecyclerView.ViewHolder {

    /**
     * The footer holds no binding reference. Only the LinearLayout root becomes itemView.
     */
    public LockLogFooterViewHolder(SimpleRowBinding binding) {
        super(binding.asLinearLayout());
    }
}
