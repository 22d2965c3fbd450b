/*
 * Holds one workplace-diary change row, keeping its binding so the adapter can fill its views.
 */
package ui.selection;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsano.app.ui.binding.FragmentWorkplaceDiaryChangeItemBinding;

public final class ChangeViewHolder extends RecyclerView.ViewHolder {
    public final FragmentWorkplaceDiaryChangeItemBinding binding;

    public ChangeViewHolder(FragmentWorkplaceDiaryChangeItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
