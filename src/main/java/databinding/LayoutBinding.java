/*
 * Holds the views of the vehicle trips screen as plain public fields, filled only through the
 * public constructor because no inflate or bind method exists. Whoever builds it supplies every
 * view, including the nested date filter, search row and toolbar bindings. getRoot hands back the
 * coordinator layout that acts as the screen's root.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.binding.DateFilterBinding;

/** Binding of fragment_vehicles_trips.xml; VehiclesTripsFragment looks the views up itself. */
public final class LayoutBinding implements ViewBinding {

    private final CoordinatorLayout rootView;
    public final FloatingActionButton addNewTrip;
    public final AppBarLayout appBarLayout;
    public final DateFilterBinding dateFilterLayout;
    public final ConstraintLayout noResultsFoundView;
    public final TextView noResultsTextView;
    public final QueryFilterLayoutBinding filterLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ToolbarLayoutBinding toolbarLayout;
    public final RecyclerView tripsRecyclerView;

    /**
     * Stores every argument as given, with no null or type checks, so a null passed here only
     * shows up when that field is later used.
     */
    public LayoutBinding(CoordinatorLayout rootView, FloatingActionButton addNewTrip, AppBarLayout appBarLayout,
            DateFilterBinding dateFilterLayout, ConstraintLayout noResultsFoundView, TextView noResultsTextView,
            QueryFilterLayoutBinding queryFilterLayout, SwipeRefreshLayout swipeRefreshLayout,
            ToolbarLayoutBinding toolbarLayout, RecyclerView tripsRecyclerView) {
        this.rootView = rootView;
        this.addNewTrip = addNewTrip;
        this.appBarLayout = appBarLayout;
        this.dateFilterLayout = dateFilterLayout;
        this.noResultsFoundView = noResultsFoundView;
        this.noResultsTextView = noResultsTextView;
        // The queryFilterLayout argument is stored in the field named filterLayout, so callers
        // read it under that name.
        this.filterLayout = queryFilterLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbarLayout = toolbarLayout;
        this.tripsRecyclerView = tripsRecyclerView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
