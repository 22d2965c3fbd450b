/*
 * Wraps a LinearLayout root and three child views typed as plain View; the variant is stored as
 * given, but every value makes getRoot return rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleContainerBinding implements ViewBinding {
    // Selects which of the layouts sharing this class is bound
    public final int variant;

    @NonNull
    public final View bodyView;

    @NonNull
    public final View footerView;

    @NonNull
    public final View headerView;

    @NonNull
    public final LinearLayout rootLayout;


    /**
     * Any int is accepted as the variant; nothing here checks its range.
     */
    public SimpleContainerBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull View headerView,
            @NonNull View bodyView,
            @NonNull View footerView,
            int variant
    ) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.footerView = footerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        int variant = this.variant;
        LinearLayout rootLayout = this.rootLayout;
        // The switch has only a default branch, so the variant never changes the result.
        switch (variant) {
            default:
                return rootLayout;
        }
    }
}
