/*
 * Gathers the views of a camera-group row into one object that can stand for any of three layouts,
 * with `variant` recording which constructor filled the fields. Fields whose view types differ
 * between layouts are declared as ViewGroup or Object, so a caller must know the variant before
 * casting them. Only variant 0 is built here: inflate creates
 * fragment_workplace_cameras_cameras_group_view, looks up each required child in turn and passes
 * them to the ImageView constructor. getRoot then returns the top view, through linearRoot for
 * variants 0 and 1 and as a CoordinatorLayout otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;
import com.google.android.material.appbar.AppBarLayout;

public final class CameraGroupBinding implements ViewBinding {
    // Selects which of the layouts sharing this class is bound
    public final int variant;

    /**
     * LinearLayout in variants 0 and 1, CoordinatorLayout in variant 2; getRoot and linearRoot
     * rely on that split when casting.
     */
    @NonNull
    public final ViewGroup rootLayout;

    /**
     * ImageView in variant 0, TextView in variant 1 and an IncludedHeaderBinding in variant 2,
     * hence the Object type.
     */
    @NonNull
    public final Object cameraIcon;

    /**
     * The AppBarLayout of variant 2 fits this LinearLayout field because AppBarLayout extends
     * LinearLayout; in variant 0 this field is the root itself.
     */
    @NonNull
    public final LinearLayout groupRootLayout;

    /**
     * ImageView in variant 0, TextView in variant 1 and an IncludedPanelBinding in variant 2.
     */
    @NonNull
    public final Object expandIcon;

    /**
     * LinearLayout in variants 0 and 1, ConstraintLayout in variant 2.
     */
    @NonNull
    public final ViewGroup expandLayout;

    /**
     * LinearLayout in variants 0 and 1, but a RecyclerView in variant 2.
     */
    @NonNull
    public final ViewGroup groupNameLayout;

    @NonNull
    public final TextView groupNameValue;

    /**
     * LinearLayout in variant 0, IncludedItemBinding in variant 1, SwipeRefreshLayout in variant
     * 2.
     */
    @NonNull
    public final Object imageLayout;

    /**
     * Variant 1 constructor. Its parameter order differs from the other two, so callers must match
     * arguments by position and type rather than by field order.
     */
    public CameraGroupBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull IncludedItemBinding imageLayout,
            @NonNull LinearLayout groupRootLayout,
            @NonNull LinearLayout expandLayout,
            @NonNull TextView groupNameValue,
            @NonNull TextView cameraIcon,
            @NonNull TextView expandIcon,
            @NonNull LinearLayout groupNameLayout
    ) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.imageLayout = imageLayout;
        this.groupRootLayout = groupRootLayout;
        this.expandLayout = expandLayout;
        this.groupNameValue = groupNameValue;
        this.cameraIcon = cameraIcon;
        this.expandIcon = expandIcon;
        this.groupNameLayout = groupNameLayout;
    }

    /**
     * Variant 0 constructor, the one inflate calls.
     */
    public CameraGroupBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageView cameraIcon,
            @NonNull LinearLayout groupRootLayout,
            @NonNull ImageView expandIcon,
            @NonNull LinearLayout expandLayout,
            @NonNull LinearLayout groupNameLayout,
            @NonNull TextView groupNameValue,
            @NonNull LinearLayout imageLayout
    ) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.cameraIcon = cameraIcon;
        this.groupRootLayout = groupRootLayout;
        this.expandIcon = expandIcon;
        this.expandLayout = expandLayout;
        this.groupNameLayout = groupNameLayout;
        this.groupNameValue = groupNameValue;
        this.imageLayout = imageLayout;
    }

    /**
     * Variant 2 constructor, whose root is a CoordinatorLayout; getRoot's default branch covers
     * it.
     */
    public CameraGroupBinding(
            @NonNull TextView groupNameValue,
            @NonNull ConstraintLayout expandLayout,
            @NonNull CoordinatorLayout rootLayout,
            @NonNull RecyclerView groupNameLayout,
            @NonNull SwipeRefreshLayout imageLayout,
            @NonNull IncludedHeaderBinding cameraIcon,
            @NonNull IncludedPanelBinding expandIcon,
            @NonNull AppBarLayout groupRootLayout
    ) {
        this.variant = 2;
        this.rootLayout = rootLayout;
        this.groupRootLayout = groupRootLayout;
        this.expandLayout = expandLayout;
        this.groupNameValue = groupNameValue;
        this.groupNameLayout = groupNameLayout;
        this.imageLayout = imageLayout;
        this.cameraIcon = cameraIcon;
        this.expandIcon = expandIcon;
    }

    /**
     * attachToRoot is false, so parent only supplies layout parameters for the inflated view, and
     * the view comes back without having been added to it.
     */
    @NonNull
    public static CameraGroupBinding inflate(@NonNull LayoutInflater inflater, RecyclerView parent) {
        View view = inflater.inflate(R.layout.fragment_workplace_cameras_cameras_group_view, parent, false);
        // id is updated before each lookup, so when a lookup returns null and the chain falls
        // through, the throw below reports that exact view.
        int id = R.id.cameraIcon;
        ImageView cameraIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (cameraIcon != null) {
            // The inflated layout's root is used as-is; if it is not a LinearLayout, this cast
            // throws ClassCastException before any further lookup.
            LinearLayout rootLayout = (LinearLayout) view;
            id = R.id.expandIcon;
            ImageView expandIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (expandIcon != null) {
                id = R.id.expandLayout;
                LinearLayout expandLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (expandLayout != null) {
                    id = R.id.groupNameLayout;
                    LinearLayout groupNameLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (groupNameLayout != null) {
                        id = R.id.groupNameValue;
                        TextView groupNameValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (groupNameValue != null) {
                            id = R.id.imageLayout;
                            LinearLayout imageLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (imageLayout != null) {
                                // rootLayout is passed twice, so in variant 0 groupRootLayout and
                                // rootLayout are the same object.
                                return new CameraGroupBinding(rootLayout, cameraIcon, rootLayout, expandIcon, expandLayout,
                                        groupNameLayout, groupNameValue, imageLayout);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Both branches cast rootLayout to LinearLayout, which holds for variants 0 and 1. On variant
     * 2, whose root is a CoordinatorLayout, the cast throws ClassCastException.
     */
    public final LinearLayout linearRoot() {
        int variant = this.variant;
        ViewGroup rootLayout = this.rootLayout;
        switch (variant) {
            case 0:
                return (LinearLayout) rootLayout;
            default:
                return (LinearLayout) rootLayout;
        }
    }

    /**
     * Variants 0 and 1 go through linearRoot; every other value, including 2, is treated as a
     * CoordinatorLayout root.
     */
    @NonNull
    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return linearRoot();
            case 1:
                return linearRoot();
            default:
                return (CoordinatorLayout) rootLayout;
        }
    }
}
