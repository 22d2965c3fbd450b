/*
 * Binds a searchable list sheet: an empty text label, a toolbar header, a no results block, a
 * search field and a vehicles list. inflate creates the layout and calls bind, which finds the
 * views in that order and wraps the header in a ToolbarBinding. The binding is built only when all
 * five views were found. Any missing view ends in a NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ToolbarBinding;
import com.lorsano.app.standalone.R;

/** Binding of fragment_vehicle_selector_bottom_sheet.xml, a searchable list sheet. */
public final class FragmentVehicleSelectorBottomSheetBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView emptyText;
    /**
     * Exposes the ToolbarBinding wrapping the header view, so toolbar children are reached through
     * it.
     */
    public final ToolbarBinding headerRootLayout;
    public final ConstraintLayout noResultsFoundView;
    public final EditText searchInput;
    public final RecyclerView vehiclesRecyclerView;

    private FragmentVehicleSelectorBottomSheetBinding(LinearLayout rootView, TextView emptyText,
            ToolbarBinding headerRootLayout, ConstraintLayout noResultsFoundView, EditText searchInput,
            RecyclerView vehiclesRecyclerView) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.headerRootLayout = headerRootLayout;
        this.noResultsFoundView = noResultsFoundView;
        this.searchInput = searchInput;
        this.vehiclesRecyclerView = vehiclesRecyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentVehicleSelectorBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vehicle_selector_bottom_sheet, parent, false);
        // parent is used without a null check, so attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentVehicleSelectorBottomSheetBinding bind(View rootView) {
        // The lookups run as a nested chain, and id tracks the current one. If emptyText is
        // missing, the chain stops at once and the message names emptyText without any other view
        // being searched.
        int id = R.id.emptyText;
        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText != null) {
            id = R.id.headerRootLayout;
            View headerRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerRootLayout != null) {
                // Wrapping happens right after the header is found, before noResultsFoundView and
                // the rest are checked.
                ToolbarBinding headerBinding = ToolbarBinding.bind(headerRootLayout);
                id = R.id.noResultsFoundView;
                ConstraintLayout noResultsFoundView = ViewBindings.findChildViewById(rootView, id);
                if (noResultsFoundView != null) {
                    id = R.id.searchInput;
                    EditText searchInput = ViewBindings.findChildViewById(rootView, id);
                    if (searchInput != null) {
                        id = R.id.vehiclesRecyclerView;
                        RecyclerView vehiclesRecyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (vehiclesRecyclerView != null) {
                            // The root cast requires a LinearLayout. Any other root class throws
                            // ClassCastException here, even after every child was found.
                            return new FragmentVehicleSelectorBottomSheetBinding((LinearLayout) rootView, emptyText,
                                    headerBinding, noResultsFoundView, searchInput, vehiclesRecyclerView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
