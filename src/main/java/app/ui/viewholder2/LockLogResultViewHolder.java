/*
 * Holds one log row of the lock log list and keeps its SimpleContainerBinding for later binding.
 * create inflates the item layout and wires the header, body and footer views into the binding.
 */
package app.ui.viewholder2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsano.app.standalone.R;

import app.ui.binding.SimpleContainerBinding;

public final class LockLogResultViewHolder extends RecyclerView.ViewHolder {

    public final SimpleContainerBinding binding;

    public LockLogResultViewHolder(SimpleContainerBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }

    /** A log row, inflated into the lock log list. */
    public static LockLogResultViewHolder create(ViewGroup parent) {
        // The layout's root must be a LinearLayout, or the cast throws; the parent supplies only
        // layout params, since RecyclerView attaches the view itself.
        LinearLayout root = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_workplace_lock_log_item, parent, false);
        return new LockLogResultViewHolder(new SimpleContainerBinding(root, root.findViewById(R.id.headerView),
                root.findViewById(R.id.bodyView), root.findViewById(R.id.footerView), 0));
    }
}
