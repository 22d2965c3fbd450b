/*
 * Gives three layouts one binding type, with `variant` telling which constructor filled the root
 * and the four child fields. bind wraps an existing ConstraintLayout-rooted view as variant 2,
 * while inflate creates fragment_profile_choose_picture_bottom_sheet as variant 0 and binds its
 * included header through ToolbarBinding.bind; variant 1 has only its constructor here. Because
 * the same field holds different types per variant, callers cast by variant, and the three getters
 * read the fields as variant 0 fills them. getRoot returns the CoordinatorLayout for variants 0
 * and 1 and the ConstraintLayout for any other value.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChoosePictureSheetBinding implements ViewBinding {
    // Selects which of the layouts sharing this class is bound
    public final int variant;

    /**
     * ConstraintLayout in variant 2, CoordinatorLayout in variants 0 and 1.
     */
    @NonNull
    public final ViewGroup rootView;

    /**
     * Guideline in variant 2, LinearLayout in variants 0 and 1.
     */
    @NonNull
    public final View personNameGuideline;

    /**
     * TextView in variant 2, LinearLayout in variant 0, SearchFilterBinding in variant 1.
     */
    @NonNull
    public final Object personNameLabel;

    /**
     * CircleImageView in variant 2, ToolbarBinding in variant 0, RecyclerView in variant 1.
     */
    @NonNull
    public final Object personPhoto;

    /**
     * TextView in variant 2, NestedScrollView in variant 0, SwipeRefreshLayout in variant 1.
     */
    @NonNull
    public final View personSurnameLabel;

    /**
     * Variant 2 constructor, the one bind calls.
     */
    public ChoosePictureSheetBinding(@NonNull ConstraintLayout rootView,
    @NonNull Guideline personNameGuideline,
    @NonNull TextView personNameLabel,
    @NonNull CircleImageView personPhoto,
    @NonNull TextView personSurnameLabel
    ) {
        this.variant = 2;
        this.rootView = rootView;
        this.personNameGuideline = personNameGuideline;
        this.personNameLabel = personNameLabel;
        this.personPhoto = personPhoto;
        this.personSurnameLabel = personSurnameLabel;
    }

    /**
     * Variant 0 constructor, the one inflate calls. Its parameters come in a different order from
     * the fields.
     */
    public ChoosePictureSheetBinding(@NonNull CoordinatorLayout rootView,
    @NonNull LinearLayout personNameGuideline,
    @NonNull ToolbarBinding personPhoto,
    @NonNull NestedScrollView personSurnameLabel,
    @NonNull LinearLayout personNameLabel
    ) {
        this.variant = 0;
        this.rootView = rootView;
        this.personNameGuideline = personNameGuideline;
        this.personPhoto = personPhoto;
        this.personSurnameLabel = personSurnameLabel;
        this.personNameLabel = personNameLabel;
    }

    /**
     * Variant 1 constructor.
     */
    public ChoosePictureSheetBinding(@NonNull CoordinatorLayout rootView,
    @NonNull SearchFilterBinding personNameLabel,
    @NonNull RecyclerView personPhoto,
    @NonNull LinearLayout personNameGuideline,
    @NonNull SwipeRefreshLayout personSurnameLabel
    ) {
        this.variant = 1;
        this.rootView = rootView;
        this.personNameLabel = personNameLabel;
        this.personPhoto = personPhoto;
        this.personNameGuideline = personNameGuideline;
        this.personSurnameLabel = personSurnameLabel;
    }

    /** Variant 0's views under the names the sheets use: the gallery row, the camera row and the header. */
    public View getGuideline() { return personNameGuideline; }

    /**
     * The cast succeeds for variants 0 and 2, where the field holds a LinearLayout or a TextView.
     */
    public View getNameLabel() { return (View) personNameLabel; }

    /**
     * Meaningful only for variant 0, where inflate stored the ToolbarBinding in personPhoto.
     */
    public ToolbarBinding getHeaderRootLayout() { return (ToolbarBinding) personPhoto; }

    /**
     * Checks the four children in a fixed order, and the first one missing stops the chain. A root
     * that is not a ConstraintLayout throws ClassCastException only after all four are found.
     */
    @NonNull
    public static ChoosePictureSheetBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so the throw below names whichever view was
        // missing.
        int id = R.id.personNameGuideline;
        Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (guideline != null) {
            id = R.id.personNameLabel;
            TextView nameLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nameLabel != null) {
                id = R.id.personPhoto;
                CircleImageView photoView = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (photoView != null) {
                    id = R.id.personSurnameLabel;
                    TextView surnameLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (surnameLabel != null) {
                        return new ChoosePictureSheetBinding((ConstraintLayout) rootView, guideline, nameLabel, photoView, surnameLabel);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
        );
    }

    @NonNull
    public static ChoosePictureSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the view is
        // returned unattached.
        View view = inflater.inflate(R.layout.fragment_profile_choose_picture_bottom_sheet, parent, false);
        int id = R.id.chooseFromGalleryLayout;
        LinearLayout gallery = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (gallery != null) {
            id = R.id.headerRootLayout;
            // The included header is looked up as a plain View and null-checked here.
            // ToolbarBinding.bind then binds its own children before the scroll view is looked up.
            View header = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (header != null) {
                ToolbarBinding toolbar = ToolbarBinding.bind(header);
                id = R.id.nestedScrollView;
                NestedScrollView scroll = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (scroll != null) {
                    id = R.id.takePictureLayout;
                    LinearLayout takePicture = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (takePicture != null) {
                        // Position decides the field: the gallery row becomes personNameGuideline,
                        // the toolbar binding becomes personPhoto, the scroll view becomes
                        // personSurnameLabel and the take-picture row becomes personNameLabel.
                        return new ChoosePictureSheetBinding((CoordinatorLayout) view, gallery, toolbar, scroll, takePicture);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Both branches cast rootView to CoordinatorLayout, which matches variants 0 and 1; variant
     * 2's ConstraintLayout would throw ClassCastException.
     */
    public final CoordinatorLayout coordinatorRoot() {
        int variant = this.variant;
        ViewGroup rootView = this.rootView;
        switch (variant) {
            case 0:
                return (CoordinatorLayout) rootView;
            default:
                return (CoordinatorLayout) rootView;
        }
    }

    /**
     * Variant 2, and any value other than 0 or 1, falls to the ConstraintLayout branch.
     */
    @NonNull
    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return coordinatorRoot();
            case 1:
                return coordinatorRoot();
            default:
                return (ConstraintLayout) rootView;
        }
    }
}
