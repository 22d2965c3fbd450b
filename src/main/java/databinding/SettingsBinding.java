/*
 * Binds the settings screen by looking up the change-PIN entry and its layout, the changelog
 * entry, the favourite workplace switch, the navigation reset button, the workplace overview
 * layout and the title toolbar. inflate builds the layout and passes it to bind, which checks each
 * view in a fixed order. The binding is constructed only when every view exists, so no field is
 * ever null. The toolbar is wrapped by TitleToolbarBinding.bind, which adds its own requirement of
 * a title view inside a Toolbar root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsano.app.standalone.R;

/** Views of fragment_settings. */
public final class SettingsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView changePinItem;
    public final LinearLayout changePinItemLayout;
    public final TextView changelogItem;
    public final SwitchCompat favoriteWorkplaceSwitch;
    public final Button settingsNavigationResetButton;
    public final LinearLayout setupWorkplaceOverviewLayout;
    public final TitleToolbarBinding toolbar;

    private SettingsBinding(LinearLayout rootView, TextView changePinItem, LinearLayout changePinItemLayout,
            TextView changelogItem, SwitchCompat favoriteWorkplaceSwitch, Button settingsNavigationResetButton,
            LinearLayout setupWorkplaceOverviewLayout, TitleToolbarBinding toolbar) {
        this.rootView = rootView;
        this.changePinItem = changePinItem;
        this.changePinItemLayout = changePinItemLayout;
        this.changelogItem = changelogItem;
        this.favoriteWorkplaceSwitch = favoriteWorkplaceSwitch;
        this.settingsNavigationResetButton = settingsNavigationResetButton;
        this.setupWorkplaceOverviewLayout = setupWorkplaceOverviewLayout;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot is false, so the returned view is the settings root and not parent. A true
     * attachToParent with a null parent throws NullPointerException.
     */
    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static SettingsBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a check fails it still holds the id of the
        // first missing view.
        int id = R.id.changePinItem;
        TextView changePinItem = ViewBindings.findChildViewById(rootView, id);
        // Each nested check stops at the first null. For example, if changelogItem is absent, the
        // favourite switch and later views are never searched and the message names changelogItem.
        if (changePinItem != null) {
            id = R.id.changePinItemLayout;
            LinearLayout changePinItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (changePinItemLayout != null) {
                id = R.id.changelogItem;
                TextView changelogItem = ViewBindings.findChildViewById(rootView, id);
                if (changelogItem != null) {
                    id = R.id.favoriteWorkplaceSwitch;
                    SwitchCompat favoriteWorkplaceSwitch = ViewBindings.findChildViewById(rootView, id);
                    if (favoriteWorkplaceSwitch != null) {
                        id = R.id.settingsNavigationResetButton;
                        Button settingsNavigationResetButton = ViewBindings.findChildViewById(rootView, id);
                        if (settingsNavigationResetButton != null) {
                            id = R.id.setupWorkplaceOverviewLayout;
                            LinearLayout setupWorkplaceOverviewLayout = ViewBindings.findChildViewById(rootView, id);
                            if (setupWorkplaceOverviewLayout != null) {
                                id = R.id.toolbar;
                                // Kept as a plain View and passed to TitleToolbarBinding.bind,
                                // which casts it to Toolbar and throws if its title view is
                                // missing.
                                View toolbar = ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    return new SettingsBinding((LinearLayout) rootView, changePinItem, changePinItemLayout,
                                            changelogItem, favoriteWorkplaceSwitch, settingsNavigationResetButton,
                                            setupWorkplaceOverviewLayout, TitleToolbarBinding.bind(toolbar));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed check; getResourceName gives the id in package:id/name form.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
