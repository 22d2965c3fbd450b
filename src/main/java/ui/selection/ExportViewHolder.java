/*
 * Holds one workplace-diary export row, keeping its binding for later view updates.
 */
package ui.selection;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsano.app.ui.binding.FragmentWorkplaceDiaryExportItemBinding;

public final class ExportViewHolder extends RecyclerView.ViewHolder {
    public final FragmentWorkplaceDiaryExportItemBinding binding;

    public ExportViewHolder(FragmentWorkplaceDiaryExportItemBinding binding) {
        // The binding's root must be a LinearLayout, because of this cast.
        super((LinearLayout) binding.getRoot());
        this.binding = binding;
    }
}
