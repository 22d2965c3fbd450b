/*
 * Binds the vehicle assignment bottom sheet. inflate creates the layout and hands it to bind,
 * which looks up every required view under the root in a fixed order before building the binding.
 * bind stops at the first missing view and throws a NullPointerException naming its id, so a
 * broken layout fails when the binding is created rather than when a field is first used. The
 * header view is wrapped by ToolbarBinding.bind and kept as headerRootLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.ToolbarBinding;
import com.lorsano.app.standalone.R;

/** Binding of fragment_person_vehicle_assignment_bottom_sheet.xml. */
public final class FragmentPersonVehicleAssignmentBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView emptyTripTypesLayout;
    /**
     * Holds the ToolbarBinding built over the view with id headerRootLayout, not that view itself.
     */
    public final ToolbarBinding headerRootLayout;
    public final Button saveButton;
    public final LinearLayout tripTypesLayout;
    public final Spinner tripTypesSpinner;
    public final LinearLayout vehicleSpinnerLayout;
    public final TextView vehicleValue;

    /**
     * Private, so every instance comes through bind, which has already checked each argument for
     * null.
     */
    private FragmentPersonVehicleAssignmentBinding(LinearLayout rootView, TextView emptyTripTypesLayout,
            ToolbarBinding headerRootLayout, Button saveButton, LinearLayout tripTypesLayout, Spinner tripTypesSpinner,
            LinearLayout vehicleSpinnerLayout, TextView vehicleValue) {
        this.rootView = rootView;
        this.emptyTripTypesLayout = emptyTripTypesLayout;
        this.headerRootLayout = headerRootLayout;
        this.saveButton = saveButton;
        this.tripTypesLayout = tripTypesLayout;
        this.tripTypesSpinner = tripTypesSpinner;
        this.vehicleSpinnerLayout = vehicleSpinnerLayout;
        this.vehicleValue = vehicleValue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPersonVehicleAssignmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that parent, if given, only supplies layout parameters; attaching
        // is done separately below.
        View root = inflater.inflate(R.layout.fragment_person_vehicle_assignment_bottom_sheet, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPersonVehicleAssignmentBinding bind(View rootView) {
        // id always holds the id of the lookup just tried, so a failed check falls through to the
        // throw with that id. For example, if emptyTripTypesLayout and headerRootLayout exist but
        // saveButton does not, id is R.id.saveButton when control reaches the exception.
        int id = R.id.emptyTripTypesLayout;
        // findViewById searches rootView itself and its whole subtree and returns the first match
        // for the id.
        TextView emptyTripTypesLayout = rootView.findViewById(id);
        if (emptyTripTypesLayout != null) {
            id = R.id.headerRootLayout;
            View headerRootLayout = rootView.findViewById(id);
            if (headerRootLayout != null) {
                // The toolbar binding is built as soon as its view is found, before the later
                // views are checked. If a later view is missing, this binding is discarded along
                // with the rest.
                ToolbarBinding header = ToolbarBinding.bind(headerRootLayout);
                id = R.id.saveButton;
                Button saveButton = rootView.findViewById(id);
                if (saveButton != null) {
                    id = R.id.tripTypesLayout;
                    LinearLayout tripTypesLayout = rootView.findViewById(id);
                    if (tripTypesLayout != null) {
                        id = R.id.tripTypesSpinner;
                        Spinner tripTypesSpinner = rootView.findViewById(id);
                        if (tripTypesSpinner != null) {
                            id = R.id.vehicleSpinnerLayout;
                            LinearLayout vehicleSpinnerLayout = rootView.findViewById(id);
                            if (vehicleSpinnerLayout != null) {
                                id = R.id.vehicleValue;
                                TextView vehicleValue = rootView.findViewById(id);
                                if (vehicleValue != null) {
                                    // The cast runs only after every view is found and requires
                                    // the layout's root to be a LinearLayout; any other root type
                                    // throws ClassCastException here instead of the missing-view
                                    // error.
                                    return new FragmentPersonVehicleAssignmentBinding((LinearLayout) rootView,
                                            emptyTripTypesLayout, header, saveButton, tripTypesLayout, tripTypesSpinner,
                                            vehicleSpinnerLayout, vehicleValue);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the failing id to its resource name, in package:type/entry form, so the message
        // shows the id as named in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
