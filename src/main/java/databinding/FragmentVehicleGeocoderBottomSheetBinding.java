/*
 * Binds the address search sheet: a toolbar header, a search field, a result list and a no results
 * block with its label. inflate creates the sheet and calls bind. bind finds each child in a fixed
 * order and wraps the header in a ToolbarBinding before constructing the binding. The root must be
 * a LinearLayout for the final cast to succeed.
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

/** Binding of fragment_vehicle_geocoder_bottom_sheet.xml, the address search sheet. */
public final class FragmentVehicleGeocoderBottomSheetBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * Holds the ToolbarBinding built over the included header view, not the header view itself, so
     * header children are reached through it.
     */
    public final ToolbarBinding headerRootLayout;
    public final ConstraintLayout noResultsFoundView;
    public final TextView noResultsTextView;
    public final EditText searchInput;
    public final RecyclerView vehicleGeocoderRecyclerView;

    private FragmentVehicleGeocoderBottomSheetBinding(LinearLayout rootView, ToolbarBinding headerRootLayout,
            ConstraintLayout noResultsFoundView, TextView noResultsTextView, EditText searchInput,
            RecyclerView vehicleGeocoderRecyclerView) {
        this.rootView = rootView;
        this.headerRootLayout = headerRootLayout;
        this.noResultsFoundView = noResultsFoundView;
        this.noResultsTextView = noResultsTextView;
        this.searchInput = searchInput;
        this.vehicleGeocoderRecyclerView = vehicleGeocoderRecyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentVehicleGeocoderBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vehicle_geocoder_bottom_sheet, parent, false);
        // parent is dereferenced directly here. A caller passing attachToParent true must
        // therefore also pass a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentVehicleGeocoderBottomSheetBinding bind(View rootView) {
        // id is reassigned before every lookup so that, at the throw below, it names the first
        // missing view. For example, if searchInput is absent, id is R.id.searchInput and the
        // RecyclerView is never searched.
        int id = R.id.headerRootLayout;
        View headerRootLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerRootLayout != null) {
            // The header is wrapped as soon as it is found, before the remaining views are
            // checked.
            ToolbarBinding headerBinding = ToolbarBinding.bind(headerRootLayout);
            id = R.id.noResultsFoundView;
            ConstraintLayout noResultsFoundView = ViewBindings.findChildViewById(rootView, id);
            if (noResultsFoundView != null) {
                id = R.id.noResultsTextView;
                TextView noResultsTextView = ViewBindings.findChildViewById(rootView, id);
                if (noResultsTextView != null) {
                    id = R.id.searchInput;
                    EditText searchInput = ViewBindings.findChildViewById(rootView, id);
                    if (searchInput != null) {
                        id = R.id.vehicleGeocoderRecyclerView;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            return new FragmentVehicleGeocoderBottomSheetBinding((LinearLayout) rootView,
                                    headerBinding, noResultsFoundView, noResultsTextView, searchInput, recyclerView);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
