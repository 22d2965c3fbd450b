/*
 * Binds an already inflated overview screen: a toolbar, a search input with its TextInputLayout, a
 * swipe refresh layout, two lists and a no-restaurants text, under a LinearLayout root. bind looks
 * the views up one by one, stops at the first one not found and throws with that view's resource
 * name. The constructor is called only when every view is found. The fields are public and final,
 * so callers read them directly.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.lorsano.app.standalone.R;

/** Binding of fragment_overview.xml. */
public final class FragmentOverviewBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView noRestaurantsFoundView;
    public final RecyclerView overviewRecyclerView;
    public final RecyclerView restaurantsRecyclerView;
    /**
     * rootLayout is a FrameLayout child found by the rootLayout id, distinct from the LinearLayout
     * that getRoot returns.
     */
    public final FrameLayout rootLayout;
    public final EditText searchInput;
    public final TextInputLayout searchInputLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final OverviewToolbarBinding toolbar;

    /**
     * The constructor is private, so bind is the only way to build an instance, and bind passes
     * only non-null views.
     */
    private FragmentOverviewBinding(LinearLayout rootView, TextView noRestaurantsFoundView,
            RecyclerView overviewRecyclerView, RecyclerView restaurantsRecyclerView, FrameLayout rootLayout,
            EditText searchInput, TextInputLayout searchInputLayout, SwipeRefreshLayout swipeRefreshLayout,
            OverviewToolbarBinding toolbar) {
        this.rootView = rootView;
        this.noRestaurantsFoundView = noRestaurantsFoundView;
        this.overviewRecyclerView = overviewRecyclerView;
        this.restaurantsRecyclerView = restaurantsRecyclerView;
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.searchInputLayout = searchInputLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentOverviewBinding bind(View rootView) {
        // id always holds the id currently being looked up. When a lookup returns null, id still
        // names that view, so the exception below reports exactly the first one not found.
        int id = R.id.noRestaurantsFoundView;
        TextView noRestaurantsFoundView = rootView.findViewById(id);
        if (noRestaurantsFoundView != null) {
            id = R.id.overviewRecyclerView;
            RecyclerView overviewRecyclerView = rootView.findViewById(id);
            if (overviewRecyclerView != null) {
                id = R.id.restaurantsRecyclerView;
                RecyclerView restaurantsRecyclerView = rootView.findViewById(id);
                if (restaurantsRecyclerView != null) {
                    id = R.id.rootLayout;
                    FrameLayout rootLayout = rootView.findViewById(id);
                    if (rootLayout != null) {
                        id = R.id.searchInput;
                        EditText searchInput = rootView.findViewById(id);
                        if (searchInput != null) {
                            id = R.id.searchInputLayout;
                            TextInputLayout searchInputLayout = rootView.findViewById(id);
                            if (searchInputLayout != null) {
                                id = R.id.swipeRefreshLayout;
                                SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
                                if (swipeRefreshLayout != null) {
                                    id = R.id.toolbar;
                                    // The toolbar is looked up as a plain View and wrapped by
                                    // OverviewToolbarBinding.bind only after every other check has
                                    // passed.
                                    View toolbar = rootView.findViewById(id);
                                    if (toolbar != null) {
                                        // The cast throws ClassCastException if the given view is
                                        // not a LinearLayout, even when every child was found.
                                        return new FragmentOverviewBinding((LinearLayout) rootView,
                                                noRestaurantsFoundView, overviewRecyclerView, restaurantsRecyclerView,
                                                rootLayout, searchInput, searchInputLayout, swipeRefreshLayout,
                                                OverviewToolbarBinding.bind(toolbar));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. For example, if searchInputLayout is
        // not found, id is R.id.searchInputLayout and the message ends with that id's resource
        // name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
