/*
 * Binds the copy-day-attendance bottom sheet. inflate creates the layout and passes it to bind,
 * which must find all five required views before it builds the binding. The lookups run in a fixed
 * order, the first miss ends the chain, and the method throws a NullPointerException naming that
 * id. The header view is wrapped by ToolbarBinding.bind and stored as headerRootLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.ToolbarBinding;
import com.lorsano.app.standalone.R;

/** Binding of fragment_profile_copy_day_attendance_bottom_sheet.xml. */
public final class FragmentProfileCopyDayAttendanceBottomSheetBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView dateFromTextView;
    public final TextView dayEditText;
    public final ToolbarBinding headerRootLayout;
    public final TextView personNameTextView;
    public final Button saveButton;

    private FragmentProfileCopyDayAttendanceBottomSheetBinding(LinearLayout rootView, TextView dateFromTextView,
            TextView dayEditText, ToolbarBinding headerRootLayout, TextView personNameTextView, Button saveButton) {
        this.rootView = rootView;
        this.dateFromTextView = dateFromTextView;
        this.dayEditText = dayEditText;
        this.headerRootLayout = headerRootLayout;
        this.personNameTextView = personNameTextView;
        this.saveButton = saveButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentProfileCopyDayAttendanceBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_copy_day_attendance_bottom_sheet, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentProfileCopyDayAttendanceBottomSheetBinding bind(View rootView) {
        // id tracks the lookup in progress. For example, with dateFromTextView and dayEditText
        // present but headerRootLayout missing, id is R.id.headerRootLayout at the throw, so the
        // message names that id.
        int id = R.id.dateFromTextView;
        // findViewById also checks rootView itself, so the root can match any of these ids.
        TextView dateFromTextView = rootView.findViewById(id);
        if (dateFromTextView != null) {
            id = R.id.dayEditText;
            TextView dayEditText = rootView.findViewById(id);
            if (dayEditText != null) {
                id = R.id.headerRootLayout;
                View headerRootLayout = rootView.findViewById(id);
                if (headerRootLayout != null) {
                    // The header binding is created before personNameTextView and saveButton are
                    // checked, so it is built even in runs that end in the exception.
                    ToolbarBinding header = ToolbarBinding.bind(headerRootLayout);
                    id = R.id.personNameTextView;
                    TextView personNameTextView = rootView.findViewById(id);
                    if (personNameTextView != null) {
                        id = R.id.saveButton;
                        Button saveButton = rootView.findViewById(id);
                        if (saveButton != null) {
                            // The cast runs only once every view is found and requires a
                            // LinearLayout root; any other root type throws ClassCastException.
                            return new FragmentProfileCopyDayAttendanceBottomSheetBinding((LinearLayout) rootView,
                                    dateFromTextView, dayEditText, header, personNameTextView, saveButton);
                        }
                    }
                }
            }
        }
        // Turns the failing id into its resource name so the message shows the id as written in
        // the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
