/*
 * Binds a screen built from a coordinator root that holds a swipe-to-refresh list, a search field,
 * an empty-results panel and a nested title toolbar. inflate creates the layout and delegates to
 * bind. bind looks up the five children one after another and either returns a full binding or
 * throws NullPointerException naming the first id it could not find. No partially filled binding
 * is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsano.app.standalone.R;

import databinding.TitleToolbarBinding;

/** Binding of fragment_jalvi_nix.xml, the fuel stations list. */
public final class JalviNixBinding implements ViewBinding {

    private final CoordinatorLayout rootView;
    public final RecyclerView jalviNixRecyclerView;
    public final ConstraintLayout noResultsFoundView;
    public final EditText searchInput;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TitleToolbarBinding toolbar;

    private JalviNixBinding(CoordinatorLayout rootView, RecyclerView jalviNixRecyclerView,
            ConstraintLayout noResultsFoundView, EditText searchInput, SwipeRefreshLayout swipeRefreshLayout,
            TitleToolbarBinding toolbar) {
        this.rootView = rootView;
        this.jalviNixRecyclerView = jalviNixRecyclerView;
        this.noResultsFoundView = noResultsFoundView;
        this.searchInput = searchInput;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent true needs a non-null parent, because addView is called on it with no null
     * check.
     */
    public static JalviNixBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_jalvi_nix, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is updated before each search, so the throw below names exactly the lookup that failed.
     * For example, if the list and the empty panel exist but searchInput does not, id is
     * R.id.searchInput when the method throws.
     */
    public static JalviNixBinding bind(View rootView) {
        int id = R.id.jalviNixRecyclerView;
        // findChildViewById searches the root's descendants rather than the root itself, and
        // returns null instead of throwing when the id is absent.
        RecyclerView jalviNixRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (jalviNixRecyclerView != null) {
            id = R.id.noResultsFoundView;
            ConstraintLayout noResultsFoundView = ViewBindings.findChildViewById(rootView, id);
            if (noResultsFoundView != null) {
                id = R.id.searchInput;
                EditText searchInput = ViewBindings.findChildViewById(rootView, id);
                if (searchInput != null) {
                    id = R.id.swipeRefreshLayout;
                    SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                    if (swipeRefreshLayout != null) {
                        id = R.id.toolbar;
                        // The toolbar is found as a plain View and then passed to
                        // TitleToolbarBinding.bind, so the field holds that nested binding rather
                        // than the raw view.
                        View toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            // The cast assumes the inflated top view is a CoordinatorLayout. Any
                            // other root type throws ClassCastException even when all five
                            // children exist.
                            return new JalviNixBinding((CoordinatorLayout) rootView, jalviNixRecyclerView,
                                    noResultsFoundView, searchInput, swipeRefreshLayout,
                                    TitleToolbarBinding.bind(toolbar));
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName turns the stored id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
