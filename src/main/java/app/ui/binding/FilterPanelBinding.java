/*
 * Keeps the views and nested bindings of a filter panel so screens can reach them as fields. bind
 * assembles the type-3 form from an inflated ConstraintLayout. It builds a ToolItemBinding from
 * the camera item-type selector's two children, binds the top switch, date filter and search
 * children through their own binding classes, and wraps the workplace item-type spinner in a
 * ContainerBinding. The other constructors fill the same seven Object fields from unrelated widget
 * sets, with viewType 1, 4, 5, 6 or a caller-given value, and getRoot chooses which field to
 * return from that type.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FilterPanelBinding implements ViewBinding {
    // Several layouts share this binding; the type tells which one is held
    public final int viewType;
    /**
     * All fields are Object because constructors store views and nested bindings in the same
     * slots. coordinatorRoot, for example, holds a CoordinatorLayout, an ImageView, a LinearLayout
     * or a ToolItemBinding depending on the constructor.
     */
    public final Object coordinatorRoot;
    public final Object dateFilter;
    public final Object topSwitchLayout;
    public final Object contentLayout;
    public final Object itemTypeFilter;
    public final Object searchFilter;
    public final Object rootLayout;

    /**
     * This is the only constructor that takes viewType as an argument, so getRoot's choice depends
     * on the value the caller passes; with 0, 1, 2 or 4 the root is coordinatorRoot.
     */
    public FilterPanelBinding(CoordinatorLayout coordinatorRoot, ViewBinding topSwitchLayout, ViewGroup rootLayout,
            TextView dateFilter, RecyclerView contentLayout, RecyclerView itemTypeFilter,
            SwipeRefreshLayout searchFilter, int viewType) {
        this.viewType = viewType;
        this.coordinatorRoot = coordinatorRoot;
        this.topSwitchLayout = topSwitchLayout;
        this.rootLayout = rootLayout;
        this.dateFilter = dateFilter;
        this.contentLayout = contentLayout;
        this.itemTypeFilter = itemTypeFilter;
        this.searchFilter = searchFilter;
    }

    /**
     * Throws NullPointerException naming the first missing view. DateFilterBinding.bind, called
     * partway through, throws its own error if a child of the date filter is missing.
     */
    public static FilterPanelBinding bind(View view) {
        int id = R.id.cameraItemTypeFilter;
        View cameraFilter = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cameraItemTypeFilter);
        // The labeled block separates three failure paths. A missing camera filter skips the
        // block; a missing child inside the camera filter throws with innerId; a later missing
        // top-level child breaks out with id already set.
        lookup: {
            if (cameraFilter != null) {
                // innerId tracks lookups inside cameraFilter, so its resource name is read through
                // that view's resources.
                int innerId = R.id.nameValue;
                TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(cameraFilter, R.id.nameValue);
                if (nameText != null) {
                    innerId = R.id.selectorArrow;
                    ImageView selectorArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(cameraFilter, R.id.selectorArrow);
                    if (selectorArrow != null) {
                        // The camera filter root is cast to ConstraintLayout; if a view of another
                        // class has that id, the cast throws ClassCastException.
                        ToolItemBinding cameraItemTypeFilter = new ToolItemBinding((ConstraintLayout) cameraFilter,
                                nameText, selectorArrow, 3);
                        id = R.id.topSwitchLayout;
                        View topSwitchView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topSwitchLayout);
                        if (topSwitchView != null) {
                            LoadingItemBinding topSwitchLayout = LoadingItemBinding.bind(topSwitchView);
                            id = R.id.workplaceDateFilter;
                            View dateFilterView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.workplaceDateFilter);
                            if (dateFilterView != null) {
                                DateFilterBinding dateFilter = DateFilterBinding.bind(dateFilterView);
                                // The root is cast only after the date filter binds; this same
                                // ConstraintLayout later fills both rootLayout and contentLayout.
                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                id = R.id.workplaceItemTypeFilter;
                                View itemTypeView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.workplaceItemTypeFilter);
                                if (itemTypeView != null) {
                                    ConstraintLayout itemTypeLayout = (ConstraintLayout) itemTypeView;
                                    Spinner spinner = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(itemTypeView, R.id.spinnerView);
                                    // A missing spinner throws at once with its own id. It does
                                    // not leave through the labeled block, where id would still
                                    // name workplaceItemTypeFilter.
                                    if (spinner == null) {
                                        throw new NullPointerException("Missing required view with ID: ".concat(
                                                itemTypeView.getResources().getResourceName(R.id.spinnerView)));
                                    }
                                    ContainerBinding itemTypeFilter = new ContainerBinding(itemTypeLayout,
                                            itemTypeLayout, spinner, 3);
                                    id = R.id.workplaceSearchFilter;
                                    View searchView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.workplaceSearchFilter);
                                    if (searchView != null) {
                                        SearchBarBinding searchFilter = SearchBarBinding.bindSearchInputLayout(searchView);
                                        // The seven arguments match the type-3 constructor, whose
                                        // coordinatorRoot field receives the camera
                                        // ToolItemBinding.
                                        return new FilterPanelBinding(rootLayout, cameraItemTypeFilter,
                                                topSwitchLayout, dateFilter, rootLayout, itemTypeFilter, searchFilter);
                                    }
                                }
                            }
                        }
                        // Reached when topSwitchLayout, workplaceDateFilter,
                        // workplaceItemTypeFilter or workplaceSearchFilter is missing. For
                        // example, with no search child, id is R.id.workplaceSearchFilter when the
                        // final throw runs.
                        break lookup;
                    }
                }
                // Reached only when nameValue or selectorArrow is missing inside the camera
                // filter.
                throw new NullPointerException("Missing required view with ID: ".concat(
                        cameraFilter.getResources().getResourceName(innerId)));
            }
        }
        // Covers a missing cameraItemTypeFilter, where id keeps its first value, and every break
        // out of the labeled block.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Both branches cast rootLayout. It is a ConstraintLayout in types 3, 5 and 6, and a
     * ViewGroup, ToolbarBinding or AppBarLayout in the other constructors.
     */
    public final ConstraintLayout getConstraintLayout() {
        switch (this.viewType) {
            case 3:
                return (ConstraintLayout) this.rootLayout;
            default:
                return (ConstraintLayout) this.rootLayout;
        }
    }

    /**
     * Every branch casts coordinatorRoot, which works only where a CoordinatorLayout was stored:
     * types 1 and 4 and the explicit-viewType constructor. Type 3 holds a ToolItemBinding there,
     * so the cast throws ClassCastException.
     */
    public final CoordinatorLayout getCoordinatorLayout() {
        switch (this.viewType) {
            case 0:
                return (CoordinatorLayout) this.coordinatorRoot;
            case 1:
                return (CoordinatorLayout) this.coordinatorRoot;
            case 2:
                return (CoordinatorLayout) this.coordinatorRoot;
            default:
                return (CoordinatorLayout) this.coordinatorRoot;
        }
    }

    @Override
    public final View getRoot() {
        // Types 0, 1, 2 and 4 return coordinatorRoot as a CoordinatorLayout and type 5 returns it
        // as a LinearLayout. Type 3 and any other value, such as 6, return rootLayout as a
        // ConstraintLayout.
        switch (this.viewType) {
            case 0:
                return getCoordinatorLayout();
            case 1:
                return getCoordinatorLayout();
            case 2:
                return getCoordinatorLayout();
            case 3:
                return getConstraintLayout();
            case 4:
                return getCoordinatorLayout();
            case 5:
                return (LinearLayout) this.coordinatorRoot;
            default:
                return getConstraintLayout();
        }
    }

    /**
     * Type-6 form; it reaches getRoot's default branch, so rootLayout is the root.
     */
    public FilterPanelBinding(ConstraintLayout rootLayout, ImageView coordinatorRoot, ConstraintLayout topSwitchLayout,
            ImageView contentLayout, TextView dateFilter, ImageView itemTypeFilter, TextView searchFilter) {
        this.viewType = 6;
        this.rootLayout = rootLayout;
        this.coordinatorRoot = coordinatorRoot;
        this.topSwitchLayout = topSwitchLayout;
        this.contentLayout = contentLayout;
        this.dateFilter = dateFilter;
        this.itemTypeFilter = itemTypeFilter;
        this.searchFilter = searchFilter;
    }

    /**
     * Type-5 form, the only one whose root is a LinearLayout read from coordinatorRoot;
     * searchFilter holds a ChoosePictureSheetBinding.
     */
    public FilterPanelBinding(LinearLayout coordinatorRoot, TextView dateFilter, TextView topSwitchLayout,
            TextView contentLayout, ImageView itemTypeFilter, ChoosePictureSheetBinding searchFilter,
            ConstraintLayout rootLayout) {
        this.viewType = 5;
        this.coordinatorRoot = coordinatorRoot;
        this.dateFilter = dateFilter;
        this.topSwitchLayout = topSwitchLayout;
        this.contentLayout = contentLayout;
        this.itemTypeFilter = itemTypeFilter;
        this.searchFilter = searchFilter;
        this.rootLayout = rootLayout;
    }

    /**
     * Type-3 form used by bind. Its fields hold nested bindings for the camera selector, top
     * switch, date filter, item-type container and search bar.
     */
    public FilterPanelBinding(ConstraintLayout rootLayout, ToolItemBinding coordinatorRoot,
            LoadingItemBinding topSwitchLayout, DateFilterBinding dateFilter, ConstraintLayout contentLayout,
            ContainerBinding itemTypeFilter, SearchBarBinding searchFilter) {
        this.viewType = 3;
        this.rootLayout = rootLayout;
        this.coordinatorRoot = coordinatorRoot;
        this.topSwitchLayout = topSwitchLayout;
        this.dateFilter = dateFilter;
        this.contentLayout = contentLayout;
        this.itemTypeFilter = itemTypeFilter;
        this.searchFilter = searchFilter;
    }

    /**
     * Type-1 form rooted at the CoordinatorLayout. rootLayout holds a ToolbarBinding here, so
     * getConstraintLayout cannot cast it.
     */
    public FilterPanelBinding(CoordinatorLayout coordinatorRoot, TextView dateFilter, TextView topSwitchLayout,
            ToolbarBinding rootLayout, NestedScrollView contentLayout, TextView itemTypeFilter, Button searchFilter) {
        this.viewType = 1;
        this.coordinatorRoot = coordinatorRoot;
        this.dateFilter = dateFilter;
        this.topSwitchLayout = topSwitchLayout;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.itemTypeFilter = itemTypeFilter;
        this.searchFilter = searchFilter;
    }

    /**
     * Type-4 form rooted at the CoordinatorLayout; itemTypeFilter holds another
     * FilterPanelBinding, nesting one panel binding inside another.
     */
    public FilterPanelBinding(CoordinatorLayout coordinatorRoot, ScreenBinding topSwitchLayout,
            AppBarLayout rootLayout, FloatingActionButton dateFilter, SwipeRefreshLayout searchFilter,
            ScreenBinding contentLayout, FilterPanelBinding itemTypeFilter) {
        this.viewType = 4;
        this.coordinatorRoot = coordinatorRoot;
        this.topSwitchLayout = topSwitchLayout;
        this.rootLayout = rootLayout;
        this.dateFilter = dateFilter;
        this.searchFilter = searchFilter;
        this.contentLayout = contentLayout;
        this.itemTypeFilter = itemTypeFilter;
    }
}
