/*
 * Wraps a SwitchableRootBinding in a RecyclerView holder whose item view is the binding's linear
 * layout, keeping the binding for later use.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SwitchableRootBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final SwitchableRootBinding binding;

    public BindingViewHolder(SwitchableRootBinding binding) {
        super(binding.asLinearLayout());
        this.binding = binding;
    }
}
