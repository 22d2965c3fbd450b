/*
 * Binds the vehicles list screen under a CoordinatorLayout root: a title toolbar, a search field,
 * a swipe refresh container, the vehicles list, and a no results block with its label. inflate
 * creates the layout and calls bind, which finds each child in a fixed order. bind wraps the
 * toolbar in a TitleToolbarBinding and only then builds the binding. A missing child ends bind
 * with a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsano.app.standalone.R;

/** Binding of fragment_vehicles.xml. */
public final class FragmentVehiclesBinding implements ViewBinding {

    private final CoordinatorLayout rootView;
    public final ConstraintLayout noResultsFoundView;
    public final TextView noResultsTextView;
    public final EditText searchInput;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the TitleToolbarBinding made over the toolbar view. The toolbar's own children are
     * reached through it rather than through this class.
     */
    public final TitleToolbarBinding toolbar;
    public final RecyclerView vehiclesRecyclerView;

    private FragmentVehiclesBinding(CoordinatorLayout rootView, ConstraintLayout noResultsFoundView,
            TextView noResultsTextView, EditText searchInput, SwipeRefreshLayout swipeRefreshLayout,
            TitleToolbarBinding toolbar, RecyclerView vehiclesRecyclerView) {
        this.rootView = rootView;
        this.noResultsFoundView = noResultsFoundView;
        this.noResultsTextView = noResultsTextView;
        this.searchInput = searchInput;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.vehiclesRecyclerView = vehiclesRecyclerView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentVehiclesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vehicles, parent, false);
        // parent is used without a null check, so a caller asking to attach must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentVehiclesBinding bind(View rootView) {
        // id is reassigned before each lookup, so the throw below reports the first missing view.
        // The order is noResultsFoundView, noResultsTextView, searchInput, swipeRefreshLayout,
        // toolbar, vehiclesRecyclerView. For example, with the toolbar absent,
        // vehiclesRecyclerView is never searched and the message names toolbar.
        int id = R.id.noResultsFoundView;
        ConstraintLayout noResultsFoundView = ViewBindings.findChildViewById(rootView, id);
        if (noResultsFoundView != null) {
            id = R.id.noResultsTextView;
            TextView noResultsTextView = ViewBindings.findChildViewById(rootView, id);
            if (noResultsTextView != null) {
                id = R.id.searchInput;
                EditText searchInput = ViewBindings.findChildViewById(rootView, id);
                if (searchInput != null) {
                    id = R.id.swipeRefreshLayout;
                    SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                    if (swipeRefreshLayout != null) {
                        id = R.id.toolbar;
                        View toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            // The toolbar is wrapped before the list lookup, so its binding is
                            // built even when the list turns out to be missing.
                            TitleToolbarBinding toolbarBinding = TitleToolbarBinding.bind(toolbar);
                            id = R.id.vehiclesRecyclerView;
                            RecyclerView vehiclesRecyclerView = ViewBindings.findChildViewById(rootView, id);
                            if (vehiclesRecyclerView != null) {
                                // The root cast throws ClassCastException unless the inflated
                                // layout's root is a CoordinatorLayout.
                                return new FragmentVehiclesBinding((CoordinatorLayout) rootView, noResultsFoundView,
                                        noResultsTextView, searchInput, swipeRefreshLayout, toolbarBinding,
                                        vehiclesRecyclerView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
