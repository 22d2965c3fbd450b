/*
 * Serves three layouts through one class, with variant recording which one built it. Variants 0
 * and 2 come from ConstraintLayout-rooted views, and variant 1 is the phone permit logs sheet
 * rooted in a CoordinatorLayout. The fields are loosely typed and change meaning with the variant,
 * so the named getters cast them back for variant 1. getRoot returns rootLayout for variants 0 and
 * 2, and the CoordinatorLayout held in topBarLayout otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsano.app.standalone.R;

import androidx.viewbinding.ViewBinding;

public final class StatusBinding2 implements ViewBinding {
    // Tells which of the layouts sharing this class the binding was built for
    public final int variant;
    public final ConstraintLayout rootLayout;
    /**
     * Declared as Object because variant 1 stores a ToolbarBinding here, while variants 0 and 2
     * store a TextView.
     */
    public final Object statusDescriptionTextView;
    public final View topBarLayout;
    public final View voiceCallStatusImageView;
    public final View wentShiftCheckpointItem;

    /**
     * This is the general constructor that inflate uses for variant 1. The CoordinatorLayout goes
     * to topBarLayout, the ToolbarBinding to statusDescriptionTextView, the list to
     * wentShiftCheckpointItem and the empty view to voiceCallStatusImageView.
     */
    public StatusBinding2(CoordinatorLayout coordinatorLayout, ToolbarBinding toolbarBinding, View view, ConstraintLayout constraintLayout, View view2, int i) {
        this.variant = i;
        this.topBarLayout = coordinatorLayout;
        this.statusDescriptionTextView = toolbarBinding;
        this.wentShiftCheckpointItem = view;
        this.rootLayout = constraintLayout;
        this.voiceCallStatusImageView = view2;
    }

    public final CoordinatorLayout getCoordinatorLayout() {
        int i = this.variant;
        View view = this.topBarLayout;
        switch (i) {
            case 1:
                return (CoordinatorLayout) view;
            default:
                return (CoordinatorLayout) view;
        }
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.rootLayout;
            case 1:
                return getCoordinatorLayout();
            case 2:
                return this.rootLayout;
            default:
                return getCoordinatorLayout();
        }
    }

    /** Variant 1, the phone permit logs sheet (fragment_workplace_phone_permit_logs.xml). */
    public static StatusBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated with attachToRoot false and added by hand only when attach is true; in that
        // case parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_workplace_phone_permit_logs, parent, false);
        if (attach) {
            parent.addView(root);
        }
        // rootLayout is taken from the list's parent, so the logs RecyclerView must sit directly
        // inside a ConstraintLayout. If the list is missing, the getParent call throws
        // NullPointerException.
        RecyclerView logs = root.findViewById(R.id.logsRecyclerView);
        return new StatusBinding2((CoordinatorLayout) root, ToolbarBinding.bind(root.findViewById(R.id.headerRootLayout)),
                logs, (ConstraintLayout) logs.getParent(), root.findViewById(R.id.noResultsFoundView), 1);
    }

    /**
     * These getters assume variant 1 and cast the stored fields. On a variant 0 or 2 binding, the
     * casts to ToolbarBinding or RecyclerView throw ClassCastException, because those variants
     * hold TextViews there.
     */
    public ToolbarBinding getHeaderRootLayout() { return (ToolbarBinding) statusDescriptionTextView; }
    public RecyclerView getLogsRecyclerView() { return (RecyclerView) wentShiftCheckpointItem; }
    public View getNoResultsFoundView() { return voiceCallStatusImageView; }
    /** Variant 1, the tools filter selector sheet: the search input and the list (built by the fragment). */
    public View getSearchInput() { return wentShiftCheckpointItem; }
    /**
     * Returns the same field as getNoResultsFoundView, and which meaning applies depends on the
     * sheet that built the binding.
     */
    public View getToolsRecyclerView() { return voiceCallStatusImageView; }

    /**
     * Variant 0: the second ConstraintLayout goes to topBarLayout, the ImageView to
     * voiceCallStatusImageView and the second TextView to wentShiftCheckpointItem.
     */
    public StatusBinding2(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, ConstraintLayout constraintLayout2, TextView textView2) {
        this.variant = 0;
        this.rootLayout = constraintLayout;
        this.statusDescriptionTextView = textView;
        this.voiceCallStatusImageView = imageView;
        this.topBarLayout = constraintLayout2;
        this.wentShiftCheckpointItem = textView2;
    }

    /**
     * Variant 2: the ImageButton goes to topBarLayout, and the two trailing TextViews go to
     * wentShiftCheckpointItem and voiceCallStatusImageView.
     */
    public StatusBinding2(ConstraintLayout constraintLayout, TextView textView, ImageButton imageButton, TextView textView2, TextView textView3) {
        this.variant = 2;
        this.rootLayout = constraintLayout;
        this.statusDescriptionTextView = textView;
        this.topBarLayout = imageButton;
        this.wentShiftCheckpointItem = textView2;
        this.voiceCallStatusImageView = textView3;
    }
}
