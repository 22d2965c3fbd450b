/*
 * Holds a plain row whose binding's rootView must be a LinearLayout, as the cast requires.
 */
package viewholders;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PlainBinding;

public final class LinearRowViewHolder extends RecyclerView.ViewHolder {
    public LinearRowViewHolder(PlainBinding binding) {
        super((LinearLayout) binding.rootView);
    }
}
