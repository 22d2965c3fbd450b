/*
 * Builds the licence-plate permit sheet and exposes its header, the from and to date-time fields
 * with their titles, the plate field, the note field and the save button. inflate creates the
 * layout without attaching it, adds it to parent when asked, and passes it to bind. bind looks up
 * every view, confirms all of them exist and only then calls the private constructor, so a missing
 * view ends in NullPointerException rather than a half-filled binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ToolbarBinding;
import com.lorsano.app.standalone.R;

/** Binding of fragment_add_license_plate_permit_bottom_sheet.xml, the new licence-plate permit sheet. */
public final class MainScreenBinding implements ViewBinding {

    /**
     * Kept private, so callers reach the root only through getRoot, which returns it as a
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final ToolbarBinding headerRootLayout;
    public final TextView dateTimeFromTitle;
    public final EditText dateTimeFromEditText;
    public final TextView dateTimeToTitle;
    public final EditText dateTimeToEditText;
    public final TextView licensePlateTitle;
    public final EditText licensePlateEditText;
    public final EditText noteEditText;
    public final Button saveButton;

    private MainScreenBinding(LinearLayout rootView, ToolbarBinding headerRootLayout, TextView dateTimeFromTitle,
            EditText dateTimeFromEditText, TextView dateTimeToTitle, EditText dateTimeToEditText,
            TextView licensePlateTitle, EditText licensePlateEditText, EditText noteEditText, Button saveButton) {
        this.rootView = rootView;
        this.headerRootLayout = headerRootLayout;
        this.dateTimeFromTitle = dateTimeFromTitle;
        this.dateTimeFromEditText = dateTimeFromEditText;
        this.dateTimeToTitle = dateTimeToTitle;
        this.dateTimeToEditText = dateTimeToEditText;
        this.licensePlateTitle = licensePlateTitle;
        this.licensePlateEditText = licensePlateEditText;
        this.noteEditText = noteEditText;
        this.saveButton = saveButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MainScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the sheet's root and not parent. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_add_license_plate_permit_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainScreenBinding bind(View rootView) {
        // id always holds the id of the most recent lookup, so the exception at the end can report
        // it by name.
        int id = R.id.headerRootLayout;
        View header = ViewBindings.findChildViewById(rootView, id);
        // The header is checked on its own first, so ToolbarBinding.bind is only called with a
        // view that exists. When the header is missing, no other lookup runs and the message names
        // headerRootLayout.
        if (header != null) {
            ToolbarBinding headerRootLayout = ToolbarBinding.bind(header);
            id = R.id.dateTimeFromTitle;
            // findChildViewById searches only below rootView and returns null on a miss, so none
            // of these lookups throws on its own.
            TextView dateTimeFromTitle = ViewBindings.findChildViewById(rootView, id);
            id = R.id.dateTimeFromEditText;
            EditText dateTimeFromEditText = ViewBindings.findChildViewById(rootView, id);
            id = R.id.dateTimeToTitle;
            TextView dateTimeToTitle = ViewBindings.findChildViewById(rootView, id);
            id = R.id.dateTimeToEditText;
            EditText dateTimeToEditText = ViewBindings.findChildViewById(rootView, id);
            id = R.id.licensePlateTitle;
            TextView licensePlateTitle = ViewBindings.findChildViewById(rootView, id);
            id = R.id.licensePlateEditText;
            EditText licensePlateEditText = ViewBindings.findChildViewById(rootView, id);
            id = R.id.noteEditText;
            EditText noteEditText = ViewBindings.findChildViewById(rootView, id);
            id = R.id.saveButton;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            // All eight remaining views must be present. A single null skips construction and
            // falls through to the exception.
            if (dateTimeFromTitle != null && dateTimeFromEditText != null && dateTimeToTitle != null
                    && dateTimeToEditText != null && licensePlateTitle != null && licensePlateEditText != null
                    && noteEditText != null && saveButton != null) {
                return new MainScreenBinding((LinearLayout) rootView, headerRootLayout, dateTimeFromTitle,
                        dateTimeFromEditText, dateTimeToTitle, dateTimeToEditText, licensePlateTitle,
                        licensePlateEditText, noteEditText, saveButton);
            }
        }
        // getResourceName turns the numeric id into its full package:id/name form for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
