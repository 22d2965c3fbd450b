/*
 * Gives typed access to the person detail header, an AppBarLayout whose children include the
 * screen-type selector, a date filter, the workplace row, a profile block, contact buttons, a tool
 * spinner and a search field. bind checks each required child in a fixed order. Only when all are
 * present does it wrap the sub-views in their own bindings and pass everything to the constructor.
 * The constructor is public, so a header can also be built from views already at hand. In both
 * paths the constructor finds searchInputLayout itself.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorsano.app.standalone.R;

import app.ui.binding.DateFilterBinding;
import app.ui.binding.ProfileHeaderBinding;
import app.ui.binding.ToolItemBinding;

/** Binding of the person detail header: person, contact buttons, tab spinner, workplace and date filter. */
public final class HeaderBinding implements ViewBinding {
    @NonNull public final AppBarLayout rootView;
    @NonNull public final ConstraintLayout availableScreenTypesLayout;
    @NonNull public final DateFilterBinding dateFilterTopLayout;
    @NonNull public final GalriTix galriTix;
    @NonNull public final ProfileHeaderBinding personInnerHeader;
    @NonNull public final Button phoneCallButton;
    @NonNull public final EditText searchInput;
    public final View searchInputLayout;
    @NonNull public final Button sendEmailButton;
    @NonNull public final Button sendSMSButton;
    @NonNull public final ToolItemBinding spinner;

    public HeaderBinding(@NonNull AppBarLayout rootView, @NonNull ConstraintLayout availableScreenTypesLayout,
            @NonNull DateFilterBinding dateFilterTopLayout, @NonNull GalriTix galriTix,
            @NonNull ProfileHeaderBinding personInnerHeader, @NonNull Button phoneCallButton,
            @NonNull EditText searchInput, @NonNull Button sendEmailButton, @NonNull Button sendSMSButton,
            @NonNull ToolItemBinding spinner) {
        this.rootView = rootView;
        this.availableScreenTypesLayout = availableScreenTypesLayout;
        this.dateFilterTopLayout = dateFilterTopLayout;
        this.galriTix = galriTix;
        this.personInnerHeader = personInnerHeader;
        this.phoneCallButton = phoneCallButton;
        this.searchInput = searchInput;
        // This lookup searches from the root, including the root itself, and runs on every
        // construction path, whether the call comes from bind or is direct.
        this.searchInputLayout = rootView.findViewById(R.id.searchInputLayout);
        this.sendEmailButton = sendEmailButton;
        this.sendSMSButton = sendSMSButton;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    /** The workplace selector row; contentRoot shows the selected workplace. */
    public static final class GalriTix {
        @NonNull public final TextView contentRoot;

        public GalriTix(@NonNull TextView contentRoot) {
            this.contentRoot = contentRoot;
        }
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View view) {
        // id always holds the id just looked up, so when a check fails, the exception below names
        // the first missing view in check order.
        int id = R.id.availableScreenTypesLayout;
        // ViewBindings.findChildViewById looks only among the descendants of view, so the root
        // itself never satisfies a lookup.
        ConstraintLayout availableScreenTypesLayout = ViewBindings.findChildViewById(view, id);
        if (availableScreenTypesLayout != null) {
            id = R.id.dateFilterTopLayout;
            View dateFilterTopLayout = ViewBindings.findChildViewById(view, id);
            if (dateFilterTopLayout != null) {
                id = R.id.galriTix;
                TextView galriTix = ViewBindings.findChildViewById(view, id);
                if (galriTix != null) {
                    id = R.id.personInnerHeader;
                    View personInnerHeader = ViewBindings.findChildViewById(view, id);
                    if (personInnerHeader != null) {
                        id = R.id.phoneCallButton;
                        Button phoneCallButton = ViewBindings.findChildViewById(view, id);
                        if (phoneCallButton != null) {
                            id = R.id.sendEmailButton;
                            Button sendEmailButton = ViewBindings.findChildViewById(view, id);
                            if (sendEmailButton != null) {
                                id = R.id.sendSMSButton;
                                Button sendSMSButton = ViewBindings.findChildViewById(view, id);
                                if (sendSMSButton != null) {
                                    id = R.id.spinner;
                                    View spinner = ViewBindings.findChildViewById(view, id);
                                    if (spinner != null) {
                                        // searchInput is checked last, although the constructor
                                        // takes it before the email and SMS buttons. The check
                                        // order alone decides which missing view is reported.
                                        id = R.id.searchInput;
                                        EditText searchInput = ViewBindings.findChildViewById(view, id);
                                        if (searchInput != null) {
                                            // The root must be an AppBarLayout, or this cast
                                            // throws ClassCastException even though every child
                                            // was found. The raw date filter, profile and spinner
                                            // views are turned into their own bindings only here,
                                            // after all checks have passed.
                                            return new HeaderBinding((AppBarLayout) view, availableScreenTypesLayout,
                                                    DateFilterBinding.bind(dateFilterTopLayout), new GalriTix(galriTix),
                                                    ProfileHeaderBinding.bind(personInnerHeader), phoneCallButton,
                                                    searchInput, sendEmailButton, sendSMSButton,
                                                    ToolItemBinding.bindSpinner(spinner));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. For example, with the email button absent, the
        // message ends with the resource name that getResourceName gives for R.id.sendEmailButton.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
