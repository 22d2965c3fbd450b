/*
 * Lets several layouts share one binding type. `variant` decides how each of the seven fields is
 * read, since a field may hold a TextView in one layout and a CoordinatorLayout or a nested
 * binding in another. Four constructors fix variants 1, 2, 4 and 6, and the first constructor
 * takes the variant as an argument; bind builds variant 2 from an existing view. getRoot maps the
 * variant to the view that is actually on top: rootView, through linearRoot, for variants 1, 2 and
 * 5; otherwise infoLayout or lastOhsDownloadButtonView, the latter two reached through
 * coordinatorRoot for every value but 0.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OhsDocumentBinding implements ViewBinding {
    // Selects which of the layouts sharing this class is bound
    public final int variant;

    /**
     * The top-level view in variants 0 (ConstraintLayout) and 6 (CoordinatorLayout), so getRoot
     * reads the root from here for them. It is a LinearLayout in variant 2, a TextView in 1 and a
     * ConstraintLayout in 4.
     */
    @NonNull
    public final View infoLayout;

    /**
     * ImageView in variant 2, CircleImageView in 1, LinearLayout in 6 and EditText in 4.
     */
    @NonNull
    public final View lastOhsDownloadButton;

    /**
     * The root in variant 4 (a CoordinatorLayout). Elsewhere it is a LinearLayout (2), an
     * IncludedRowBinding (1) or a Button (6), hence Object.
     */
    @NonNull
    public final Object lastOhsDownloadButtonView;

    /**
     * TextView in variant 2, LinearLayout in 1, ToolbarBinding in 4 and 6, and an ImageButton
     * through the first constructor.
     */
    @NonNull
    public final Object ohsConstructionRestrictionTitle;

    /**
     * TextView in variants 1, 2 and 4, NestedScrollView in 6.
     */
    @NonNull
    public final Object ohsDateCreatedValue;

    /**
     * TextView in variants 1 and 2, Button in 6, RecyclerView in 4.
     */
    @NonNull
    public final View ohsDocumentName;

    /**
     * LinearLayout in variants 1, 2 and 6, ConstraintLayout in 4. getRoot reads it only through
     * linearRoot, for variants 1, 2 and 5.
     */
    @NonNull
    public final ViewGroup rootView;

    /**
     * The only constructor that can produce variants 0, 3 and 5, since it takes the variant from
     * the caller. That value must match the views passed, because getRoot casts by it: variant 0
     * expects infoLayout to be a ConstraintLayout, 3 expects it to be a CoordinatorLayout, and 5
     * expects rootView to be a LinearLayout.
     */
    public OhsDocumentBinding(
            ViewGroup infoLayout,
            View lastOhsDownloadButtonView,
            ImageButton ohsConstructionRestrictionTitle,
            Object ohsDateCreatedValue,
            View ohsDocumentName,
            View lastOhsDownloadButton,
            ViewGroup rootView,
            int variant
    ) {
        this.variant = variant;
        this.infoLayout = infoLayout;
        this.lastOhsDownloadButtonView = lastOhsDownloadButtonView;
        this.ohsConstructionRestrictionTitle = ohsConstructionRestrictionTitle;
        this.ohsDateCreatedValue = ohsDateCreatedValue;
        this.ohsDocumentName = ohsDocumentName;
        this.lastOhsDownloadButton = lastOhsDownloadButton;
        this.rootView = rootView;
    }

    /**
     * Variant 2, the constructor bind calls.
     */
    public OhsDocumentBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout infoLayout,
            @NonNull ImageView lastOhsDownloadButton,
            @NonNull LinearLayout lastOhsDownloadButtonView,
            @NonNull TextView ohsConstructionRestrictionTitle,
            @NonNull TextView ohsDateCreatedValue,
            @NonNull TextView ohsDocumentName
    ) {
        this.variant = 2;
        this.rootView = rootView;
        this.infoLayout = infoLayout;
        this.lastOhsDownloadButton = lastOhsDownloadButton;
        this.lastOhsDownloadButtonView = lastOhsDownloadButtonView;
        this.ohsConstructionRestrictionTitle = ohsConstructionRestrictionTitle;
        this.ohsDateCreatedValue = ohsDateCreatedValue;
        this.ohsDocumentName = ohsDocumentName;
    }

    /**
     * Variant 1.
     */
    public OhsDocumentBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView infoLayout,
            @NonNull IncludedRowBinding lastOhsDownloadButtonView,
            @NonNull LinearLayout ohsConstructionRestrictionTitle,
            @NonNull TextView ohsDateCreatedValue,
            @NonNull TextView ohsDocumentName,
            @NonNull CircleImageView lastOhsDownloadButton
    ) {
        this.variant = 1;
        this.rootView = rootView;
        this.infoLayout = infoLayout;
        this.lastOhsDownloadButtonView = lastOhsDownloadButtonView;
        this.ohsConstructionRestrictionTitle = ohsConstructionRestrictionTitle;
        this.ohsDateCreatedValue = ohsDateCreatedValue;
        this.ohsDocumentName = ohsDocumentName;
        this.lastOhsDownloadButton = lastOhsDownloadButton;
    }

    /**
     * Variant 6: the CoordinatorLayout root goes into infoLayout, where coordinatorRoot's default
     * branch finds it.
     */
    public OhsDocumentBinding(
            @NonNull CoordinatorLayout infoLayout,
            @NonNull Button lastOhsDownloadButtonView,
            @NonNull ToolbarBinding ohsConstructionRestrictionTitle,
            @NonNull NestedScrollView ohsDateCreatedValue,
            @NonNull LinearLayout rootView,
            @NonNull Button ohsDocumentName,
            @NonNull LinearLayout lastOhsDownloadButton
    ) {
        this.variant = 6;
        this.infoLayout = infoLayout;
        this.lastOhsDownloadButtonView = lastOhsDownloadButtonView;
        this.ohsConstructionRestrictionTitle = ohsConstructionRestrictionTitle;
        this.ohsDateCreatedValue = ohsDateCreatedValue;
        this.rootView = rootView;
        this.ohsDocumentName = ohsDocumentName;
        this.lastOhsDownloadButton = lastOhsDownloadButton;
    }

    /**
     * Variant 4: the CoordinatorLayout root goes into lastOhsDownloadButtonView, which
     * coordinatorRoot reads for case 4. rootView holds a ConstraintLayout here that getRoot does
     * not return.
     */
    public OhsDocumentBinding(
            @NonNull CoordinatorLayout lastOhsDownloadButtonView,
            @NonNull ToolbarBinding ohsConstructionRestrictionTitle,
            @NonNull ConstraintLayout infoLayout,
            @NonNull TextView ohsDateCreatedValue,
            @NonNull RecyclerView ohsDocumentName,
            @NonNull EditText lastOhsDownloadButton,
            @NonNull ConstraintLayout rootView
    ) {
        this.variant = 4;
        this.lastOhsDownloadButtonView = lastOhsDownloadButtonView;
        this.ohsConstructionRestrictionTitle = ohsConstructionRestrictionTitle;
        this.infoLayout = infoLayout;
        this.ohsDateCreatedValue = ohsDateCreatedValue;
        this.ohsDocumentName = ohsDocumentName;
        this.lastOhsDownloadButton = lastOhsDownloadButton;
        this.rootView = rootView;
    }

    /**
     * Requires six children, checked in a fixed order. The root is cast to LinearLayout only in
     * the constructor call, after every lookup has succeeded, so a missing child is reported
     * before a wrong root type.
     */
    @NonNull
    public static OhsDocumentBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.infoLayout;
        LinearLayout infoLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (infoLayout != null) {
            id = R.id.lastOhsDownloadButton;
            ImageView lastOhsDownloadButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lastOhsDownloadButton != null) {
                id = R.id.lastOhsDownloadButtonView;
                LinearLayout lastOhsDownloadButtonView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (lastOhsDownloadButtonView != null) {
                    id = R.id.ohsConstructionRestrictionTitle;
                    TextView ohsConstructionRestrictionTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (ohsConstructionRestrictionTitle != null) {
                        id = R.id.ohsDateCreatedValue;
                        TextView ohsDateCreatedValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (ohsDateCreatedValue != null) {
                            id = R.id.ohsDocumentName;
                            TextView ohsDocumentName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (ohsDocumentName != null) {
                                return new OhsDocumentBinding(
                                        (LinearLayout) rootView,
                                        infoLayout,
                                        lastOhsDownloadButton,
                                        lastOhsDownloadButtonView,
                                        ohsConstructionRestrictionTitle,
                                        ohsDateCreatedValue,
                                        ohsDocumentName
                                );
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; id still holds that lookup's id, so the message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * All three branches cast rootView to LinearLayout. This holds for variants 1, 2 and 6 as
     * built here, while variant 4 keeps a ConstraintLayout there and would throw
     * ClassCastException.
     */
    public final LinearLayout linearRoot() {
        int variant = this.variant;
        ViewGroup rootView = this.rootView;
        switch (variant) {
            case 1:
                return (LinearLayout) rootView;
            case 2:
                return (LinearLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }

    /**
     * Case 4 reads lastOhsDownloadButtonView because variant 4 stores its CoordinatorLayout root
     * there; every other value casts infoLayout. Example: variant 6 reaches the default branch and
     * returns the CoordinatorLayout passed first to its constructor.
     */
    public final CoordinatorLayout coordinatorRoot() {
        int variant = this.variant;
        View infoLayout = this.infoLayout;
        switch (variant) {
            case 3:
                return (CoordinatorLayout) infoLayout;
            case 4:
                return (CoordinatorLayout) lastOhsDownloadButtonView;
            default:
                return (CoordinatorLayout) infoLayout;
        }
    }

    @NonNull
    @Override
    public View getRoot() {
        // Variant 0's root is infoLayout as a ConstraintLayout; 1, 2 and 5 use rootView via
        // linearRoot; 3, 4 and all other values go through coordinatorRoot.
        switch (variant) {
            case 0:
                return (ConstraintLayout) infoLayout;
            case 1:
                return linearRoot();
            case 2:
                return linearRoot();
            case 3:
                return coordinatorRoot();
            case 4:
                return coordinatorRoot();
            case 5:
                return linearRoot();
            default:
                return coordinatorRoot();
        }
    }
}
