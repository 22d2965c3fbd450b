/*
 * Holds the persons list screen's views, all passed in through the public constructor. There is no
 * inflate or bind here, so the caller finds every view, and nothing is null-checked. The toolbar
 * field is a ToolItemBinding rather than a view, and getRoot returns the CoordinatorLayout root
 * unchanged.
 */
package databinding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.ToolItemBinding;

/** Binding of fragment_persons.xml; PersonsFragment finds the views and builds it. */
public final class FragmentPersonsBinding implements ViewBinding {

    private final CoordinatorLayout rootView;
    public final ConstraintLayout noResultsFoundView;
    public final TextView noResultsTextView;
    public final RecyclerView personsRecyclerView;
    public final EditText searchInput;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ToolItemBinding toolbar;

    /**
     * Public because callers build this binding directly. No argument is checked, so a null passed
     * in surfaces only when that field is used.
     */
    public FragmentPersonsBinding(CoordinatorLayout rootView, ConstraintLayout noResultsFoundView,
            TextView noResultsTextView, RecyclerView personsRecyclerView, EditText searchInput,
            SwipeRefreshLayout swipeRefreshLayout, ToolItemBinding toolbar) {
        this.rootView = rootView;
        this.noResultsFoundView = noResultsFoundView;
        this.noResultsTextView = noResultsTextView;
        this.personsRecyclerView = personsRecyclerView;
        this.searchInput = searchInput;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
