/*
 * Holds the views of one screen layout, handed in by its creator, plus an int variant stored as
 * given. Nothing is looked up or inflated here. The root ConstraintLayout is private and reached
 * only through getRoot. The app bar, compose view, spinner and its layout, refresh layout,
 * no-results views and toolbar binding are public final fields.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

/** Views of fragment_energy (variant 1), built by EnergyFragment.onCreateView. */
public final class InitCopyDateParams implements ViewBinding {
    public final int variant;
    private final ConstraintLayout rootView;
    public final AppBarLayout appBarLayout;
    public final ComposeView composeView;
    public final MaterialSpinner spinner;
    public final ConstraintLayout noResultsFoundView;
    public final TextView noResultsTextView;
    public final SwipeRefreshLayout refreshLayout;
    public final ConstraintLayout spinnerLayout;
    public final OverviewToolbarBinding toolbar;

    public InitCopyDateParams(ConstraintLayout rootView, AppBarLayout appBarLayout, ComposeView composeView,
            MaterialSpinner spinner, ConstraintLayout noResultsFoundView, TextView noResultsTextView,
            SwipeRefreshLayout refreshLayout, ConstraintLayout spinnerLayout, OverviewToolbarBinding toolbar,
            int variant) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.composeView = composeView;
        this.spinner = spinner;
        this.noResultsFoundView = noResultsFoundView;
        this.noResultsTextView = noResultsTextView;
        this.refreshLayout = refreshLayout;
        this.spinnerLayout = spinnerLayout;
        this.toolbar = toolbar;
        // variant is kept only as a value, and no code in this class reads it.
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
