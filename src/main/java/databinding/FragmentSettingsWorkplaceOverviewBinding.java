/*
 * Binds the settings workplace overview panel: a close button, the sections list and a reset
 * button, below a LinearLayout root. bind checks each required view in turn and either returns a
 * complete binding or throws, so a caller never receives a binding with null fields.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsano.app.standalone.R;

/** Views of fragment_settings_workplace_overview. */
public final class FragmentSettingsWorkplaceOverviewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView closeButton;
    public final RecyclerView sectionsRecycleView;
    public final Button settingsResetButton;

    private FragmentSettingsWorkplaceOverviewBinding(LinearLayout rootView, ImageView closeButton,
            RecyclerView sectionsRecycleView, Button settingsResetButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.sectionsRecycleView = sectionsRecycleView;
        this.settingsResetButton = settingsResetButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSettingsWorkplaceOverviewBinding bind(View rootView) {
        // id is reassigned before every lookup, so when a check fails it still holds the id that
        // was not found. For example, if closeButton is found but sectionsRecycleView is not, the
        // error names sectionsRecycleView, and settingsResetButton is never looked up.
        int id = R.id.closeButton;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.sectionsRecycleView;
            RecyclerView sectionsRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (sectionsRecycleView != null) {
                id = R.id.settingsResetButton;
                Button settingsResetButton = ViewBindings.findChildViewById(rootView, id);
                if (settingsResetButton != null) {
                    // The root itself must be a LinearLayout. Any other root type throws
                    // ClassCastException here, after all three children have been found.
                    return new FragmentSettingsWorkplaceOverviewBinding((LinearLayout) rootView, closeButton,
                            sectionsRecycleView, settingsResetButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
