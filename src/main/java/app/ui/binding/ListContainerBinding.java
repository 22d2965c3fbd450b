/*
 * Pairs a LinearLayout root with a RecyclerView inside it and tags the binding with a variant
 * chosen by the caller; getRoot ignores the variant and returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListContainerBinding implements ViewBinding {
    // Tells which of the layouts sharing this class the binding was built for
    public final int variant;
    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;

    /**
     * The variant is taken exactly as passed, and no value is checked or rejected.
     */
    public ListContainerBinding(LinearLayout linearLayout, RecyclerView recyclerView, int i) {
        this.variant = i;
        this.rootLayout = linearLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            default:
                return this.rootLayout;
        }
    }
}
