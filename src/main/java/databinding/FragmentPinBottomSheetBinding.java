/*
 * Binds the PIN bottom sheet. inflate creates the layout unattached and hands it to bind, which
 * looks up each required view among the root's children in a fixed order. The first missing view
 * stops the chain, and the method throws a NullPointerException naming that view's id. The header
 * view is wrapped by ToolbarBinding.bind and kept as headerRootLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorsano.app.standalone.R;

import app.ui.binding.ToolbarBinding;

/** Views of fragment_pin_bottom_sheet. */
public final class FragmentPinBottomSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ToolbarBinding headerRootLayout;
    public final Button logoutButton;
    public final TextInputEditText pinEdit;
    public final TextInputLayout pinEditTextLayout;
    public final Button setPinButton;

    private FragmentPinBottomSheetBinding(LinearLayout rootView, ToolbarBinding headerRootLayout, Button logoutButton,
            TextInputEditText pinEdit, TextInputLayout pinEditTextLayout, Button setPinButton) {
        this.rootView = rootView;
        this.headerRootLayout = headerRootLayout;
        this.logoutButton = logoutButton;
        this.pinEdit = pinEdit;
        this.pinEditTextLayout = pinEditTextLayout;
        this.setPinButton = setPinButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPinBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pin_bottom_sheet, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentPinBottomSheetBinding bind(View rootView) {
        // id is updated before every lookup, so the throw at the end names the lookup that failed.
        // For example, if pinEdit is absent, id stays R.id.pinEdit and the message carries its
        // resource name.
        int id = R.id.headerRootLayout;
        // ViewBindings.findChildViewById searches the root's children but not the root itself. It
        // returns null when rootView is not a ViewGroup, in which case this first check fails and
        // the message names headerRootLayout.
        View headerRootLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerRootLayout != null) {
            // The header binding is created before the remaining four views are checked, so it
            // exists even in runs that end in the exception.
            ToolbarBinding header = ToolbarBinding.bind(headerRootLayout);
            id = R.id.logoutButton;
            Button logoutButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutButton != null) {
                id = R.id.pinEdit;
                TextInputEditText pinEdit = ViewBindings.findChildViewById(rootView, id);
                if (pinEdit != null) {
                    id = R.id.pinEditTextLayout;
                    TextInputLayout pinEditTextLayout = ViewBindings.findChildViewById(rootView, id);
                    if (pinEditTextLayout != null) {
                        id = R.id.setPinButton;
                        Button setPinButton = ViewBindings.findChildViewById(rootView, id);
                        if (setPinButton != null) {
                            // The root is cast to LinearLayout only after all views are found, so
                            // a root of another type throws ClassCastException rather than the
                            // missing-view error.
                            return new FragmentPinBottomSheetBinding((LinearLayout) rootView, header, logoutButton,
                                    pinEdit, pinEditTextLayout, setPinButton);
                        }
                    }
                }
            }
        }
        // This line is reached only when some check fails, and the message is built from the last
        // id tried.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
