package ui.selection;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.HeaderScreenBinding;

/**
 * The root is cast to LinearLayout. Any other root type makes this constructor throw
 * ClassCastException.
 */
public final class ExportViewHolder extends RecyclerView.ViewHolder {
    public final HeaderScreenBinding binding;

    public ExportViewHolder(HeaderScreenBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
