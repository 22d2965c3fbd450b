/*
 * Binds one of two layouts through a single type, with `variant` recording which constructor
 * filled the other seventeen fields. Variant 1 comes from bind, which walks an AppBarLayout-rooted
 * view and checks each required child in a fixed order. It also wraps three included views with
 * NavigationButtonsBinding.bind, ToolItemBinding.bindSpinner and DateFilterBinding.bind. Variant
 * 0, a CoordinatorLayout-rooted set of text inputs and buttons, has only its constructor here.
 * Many fields are declared as View or Object because their types differ between the two, so
 * callers cast according to the variant, and getRoot returns the root as a CoordinatorLayout or an
 * AppBarLayout accordingly.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ToolDetailBinding implements ViewBinding {
    // Selects which of the layouts sharing this class is bound
    public final int variant;

    /**
     * CoordinatorLayout in variant 0, AppBarLayout in variant 1; in variant 1 it is the same
     * object as appBarLayout.
     */
    @NonNull
    public final ViewGroup rootView;

    /**
     * TextInputEditText in variant 0, ConstraintLayout in variant 1.
     */
    @NonNull
    public final View actualPositionLayout;

    /**
     * TextInputLayout in variant 0, ImageButton in variant 1.
     */
    @NonNull
    public final View latestDetectionLocationButton;

    /**
     * SearchFilterBinding in variant 0, ImageView in variant 1, hence Object.
     */
    @NonNull
    public final Object toolIconBorder;

    /**
     * A Switch in variant 0, which fits because Switch is a TextView subclass; a plain TextView in
     * variant 1.
     */
    @NonNull
    public final TextView toolName;

    /**
     * TextView in both variants; bind fills it from R.id.actualPosition.
     */
    @NonNull
    public final TextView actualPositionValue;

    /**
     * TextInputEditText in variant 0; in variant 1, the root AppBarLayout itself.
     */
    @NonNull
    public final View appBarLayout;

    /**
     * TextInputLayout in variant 0, TextView in variant 1.
     */
    @NonNull
    public final View latestDetectionText;

    /**
     * TextInputEditText in variant 0, ConstraintLayout in variant 1.
     */
    @NonNull
    public final View availableScreenTypesLayout;

    /**
     * TextInputLayout in variant 0, NavigationButtonsBinding in variant 1.
     */
    @NonNull
    public final Object navigationBinding;

    /**
     * TextInputEditText in variant 0, ConstraintLayout in variant 1.
     */
    @NonNull
    public final View latestDetectionLayout;

    /**
     * TextInputLayout in variant 0, ToolItemBinding in variant 1.
     */
    @NonNull
    public final Object spinnerBinding;

    /**
     * EditText in variant 0, CircleImageView in variant 1.
     */
    @NonNull
    public final View toolPhoto;

    /**
     * LinearLayout in both variants; bind reads it from R.id.tool_info_layout.
     */
    @NonNull
    public final LinearLayout toolInfoLayout;

    /**
     * Button in variant 0, RelativeLayout in variant 1.
     */
    @NonNull
    public final View toolPhotoLayout;

    /**
     * Button in variant 0, Toolbar in variant 1.
     */
    @NonNull
    public final View toolbar;

    /**
     * SwipeRefreshLayout in variant 0, DateFilterBinding in variant 1.
     */
    @NonNull
    public final Object toolsDateFilterBinding;

    /**
     * Variant 0 constructor, with parameters in field order.
     */
    public ToolDetailBinding(@NonNull CoordinatorLayout rootView,
    @NonNull TextInputEditText actualPositionLayout,
    @NonNull TextInputLayout latestDetectionLocationButton,
    @NonNull SearchFilterBinding toolIconBorder,
    @NonNull Switch toolName,
    @NonNull TextView actualPositionValue,
    @NonNull TextInputEditText appBarLayout,
    @NonNull TextInputLayout latestDetectionText,
    @NonNull TextInputEditText availableScreenTypesLayout,
    @NonNull TextInputLayout navigationBinding,
    @NonNull TextInputEditText latestDetectionLayout,
    @NonNull TextInputLayout spinnerBinding,
    @NonNull EditText toolPhoto,
    @NonNull LinearLayout toolInfoLayout,
    @NonNull Button toolPhotoLayout,
    @NonNull Button toolbar,
    @NonNull SwipeRefreshLayout toolsDateFilterBinding
    ) {
        this.variant = 0;
        this.rootView = rootView;
        this.actualPositionLayout = actualPositionLayout;
        this.latestDetectionLocationButton = latestDetectionLocationButton;
        this.toolIconBorder = toolIconBorder;
        this.toolName = toolName;
        this.actualPositionValue = actualPositionValue;
        this.appBarLayout = appBarLayout;
        this.latestDetectionText = latestDetectionText;
        this.availableScreenTypesLayout = availableScreenTypesLayout;
        this.navigationBinding = navigationBinding;
        this.latestDetectionLayout = latestDetectionLayout;
        this.spinnerBinding = spinnerBinding;
        this.toolPhoto = toolPhoto;
        this.toolInfoLayout = toolInfoLayout;
        this.toolPhotoLayout = toolPhotoLayout;
        this.toolbar = toolbar;
        this.toolsDateFilterBinding = toolsDateFilterBinding;
    }

    /**
     * Variant 1 constructor, the one bind calls. Its parameters are ordered differently from the
     * fields, so arguments are matched by position.
     */
    public ToolDetailBinding(@NonNull AppBarLayout rootView,
    @NonNull TextView actualPositionValue,
    @NonNull ConstraintLayout actualPositionLayout,
    @NonNull AppBarLayout appBarLayout,
    @NonNull ConstraintLayout availableScreenTypesLayout,
    @NonNull ConstraintLayout latestDetectionLayout,
    @NonNull ImageButton latestDetectionLocationButton,
    @NonNull TextView latestDetectionText,
    @NonNull NavigationButtonsBinding navigationBinding,
    @NonNull ToolItemBinding spinnerBinding,
    @NonNull ImageView toolIconBorder,
    @NonNull LinearLayout toolInfoLayout,
    @NonNull TextView toolName,
    @NonNull CircleImageView toolPhoto,
    @NonNull RelativeLayout toolPhotoLayout,
    @NonNull Toolbar toolbar,
    @NonNull DateFilterBinding toolsDateFilterBinding
    ) {
        this.variant = 1;
        this.rootView = rootView;
        this.actualPositionValue = actualPositionValue;
        this.actualPositionLayout = actualPositionLayout;
        this.appBarLayout = appBarLayout;
        this.availableScreenTypesLayout = availableScreenTypesLayout;
        this.latestDetectionLayout = latestDetectionLayout;
        this.latestDetectionLocationButton = latestDetectionLocationButton;
        this.latestDetectionText = latestDetectionText;
        this.navigationBinding = navigationBinding;
        this.spinnerBinding = spinnerBinding;
        this.toolIconBorder = toolIconBorder;
        this.toolInfoLayout = toolInfoLayout;
        this.toolName = toolName;
        this.toolPhoto = toolPhoto;
        this.toolPhotoLayout = toolPhotoLayout;
        this.toolbar = toolbar;
        this.toolsDateFilterBinding = toolsDateFilterBinding;
    }

    /**
     * Each lookup is nested inside the previous one's null check, so a later view is never looked
     * up once an earlier one is missing.
     */
    @NonNull
    public static ToolDetailBinding bind(@NonNull View rootView) {
        int id;
        // Lookup ids do not always equal field names: R.id.actualPosition fills
        // actualPositionValue, R.id.navigation fills navigationBinding, R.id.spinner fills
        // spinnerBinding, R.id.tool_info_layout fills toolInfoLayout and
        // R.id.toolsDateFilterLayout fills toolsDateFilterBinding.
        id = R.id.actualPosition;
        TextView actualPositionValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (actualPositionValue != null) {
            id = R.id.actualPositionLayout;
            ConstraintLayout actualPositionLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actualPositionLayout != null) {
                // No lookup here: the root itself is taken as the AppBarLayout. This cast runs
                // after the first two lookups succeed, so a root of another class throws
                // ClassCastException rather than the missing-view exception.
                AppBarLayout appBarLayout = (AppBarLayout) rootView;
                id = R.id.availableScreenTypesLayout;
                ConstraintLayout availableScreenTypesLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (availableScreenTypesLayout != null) {
                    id = R.id.latestDetectionLayout;
                    ConstraintLayout latestDetectionLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (latestDetectionLayout != null) {
                        id = R.id.latestDetectionLocationButton;
                        ImageButton latestDetectionLocationButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (latestDetectionLocationButton != null) {
                            id = R.id.latestDetectionText;
                            TextView latestDetectionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (latestDetectionText != null) {
                                id = R.id.navigation;
                                // Included layouts are found as plain Views, null-checked here,
                                // and then handed to their own binding class.
                                // NavigationButtonsBinding.bind runs before the spinner is looked
                                // up.
                                View navigationView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (navigationView != null) {
                                    NavigationButtonsBinding navigationBinding = NavigationButtonsBinding.bind(navigationView);
                                    id = R.id.spinner;
                                    View spinnerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (spinnerView != null) {
                                        ToolItemBinding spinnerBinding = ToolItemBinding.bindSpinner(spinnerView);
                                        // R.id.toolHeaderLayout must be present for bind to
                                        // succeed; without it the chain ends like it does for any
                                        // other missing view.
                                        id = R.id.toolHeaderLayout;
                                        LinearLayout toolHeaderLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (toolHeaderLayout != null) {
                                            id = R.id.toolIconBorder;
                                            ImageView toolIconBorder = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (toolIconBorder != null) {
                                                id = R.id.tool_info_layout;
                                                LinearLayout toolInfoLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (toolInfoLayout != null) {
                                                    id = R.id.toolName;
                                                    TextView toolName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (toolName != null) {
                                                        id = R.id.toolPhoto;
                                                        CircleImageView toolPhoto = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (toolPhoto != null) {
                                                            id = R.id.toolPhotoLayout;
                                                            RelativeLayout toolPhotoLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (toolPhotoLayout != null) {
                                                                id = R.id.toolbar;
                                                                Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (toolbar != null) {
                                                                    id = R.id.toolsDateFilterLayout;
                                                                    View toolsDateFilterView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                    if (toolsDateFilterView != null) {
                                                                        // The date filter's binding is created last, after
                                                                        // every plain view has been found.
                                                                        DateFilterBinding toolsDateFilterBinding = DateFilterBinding.bind(toolsDateFilterView);
                                                                        // appBarLayout appears twice because the variant-1
                                                                        // constructor takes the root both as rootView and as
                                                                        // appBarLayout.
                                                                        return new ToolDetailBinding(
                                                                                appBarLayout,
                                                                                actualPositionValue,
                                                                                actualPositionLayout,
                                                                                appBarLayout,
                                                                                availableScreenTypesLayout,
                                                                                latestDetectionLayout,
                                                                                latestDetectionLocationButton,
                                                                                latestDetectionText,
                                                                                navigationBinding,
                                                                                spinnerBinding,
                                                                                toolIconBorder,
                                                                                toolInfoLayout,
                                                                                toolName,
                                                                                toolPhoto,
                                                                                toolPhotoLayout,
                                                                                toolbar,
                                                                                toolsDateFilterBinding
                                                                        );
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup in the chain returned null. id then holds that lookup's id; for
        // example, it is R.id.toolbar if every view before the toolbar was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        int variant = this.variant;
        ViewGroup rootView = this.rootView;
        // Variant 0 returns the CoordinatorLayout root; any other value, including 1, casts
        // rootView to AppBarLayout.
        switch (variant) {
            case 0:
                return (CoordinatorLayout) rootView;
            default:
                return (AppBarLayout) rootView;
        }
    }
}
