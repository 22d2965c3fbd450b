/*
 * Holds the footer row of the lock log list. create inflates the footer layout with the parent
 * used only for layout params, not attached, and wraps the root and its title view in a
 * SimpleRowBinding. The holder keeps only the binding's root as its item view.
 */
package app.ui.viewholder2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsano.app.standalone.R;

import app.ui.binding.SimpleRowBinding;

public final class LockLogFooterViewHolder extends RecyclerView.ViewHolder {

    public LockLogFooterViewHolder(SimpleRowBinding binding) {
        super(binding.linearRoot());
    }

    /** The footer row, inflated into the lock log list. */
    public static LockLogFooterViewHolder create(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_workplace_lock_log_footer, parent, false);
        return new LockLogFooterViewHolder(new SimpleRowBinding(root, root.findViewById(R.id.titleView), 0));
    }
}
