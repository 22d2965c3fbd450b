/*
 * Binds one LinearLayout-rooted row and 32 of its descendants, each field typed to its exact view
 * class so callers need no casts. bind walks the ids in constructor order through find, which
 * throws on the first id it cannot resolve. getRoot returns the root LinearLayout. The fields are
 * final and set once in the constructor, so a binding stays tied to the view tree it was made
 * from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;

public final class DenseItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Typed as plain View, so whatever view class carries this id is accepted without a type
     * check.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final TextView leadingLabel;

    @NonNull
    public final ImageView trailingIcon;

    @NonNull
    public final TextView trailingLabel;

    @NonNull
    public final LinearLayout leadingContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final ImageView bodyIcon;

    @NonNull
    public final LinearLayout bodyContainer;

    @NonNull
    public final ImageView bodyArrow;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final LinearLayout actionContainer;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final TextView detailLabel;

    @NonNull
    public final TextView detailValue;

    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final LinearLayout timeLayout;

    @NonNull
    public final ImageView timeIcon;

    @NonNull
    public final LinearLayout distanceLayout;

    @NonNull
    public final ImageView distanceIcon;

    @NonNull
    public final LinearLayout extraLayout;

    @NonNull
    public final ImageView extraIcon;

    @NonNull
    public final ImageView extraBadge;

    @NonNull
    public final TextView extraLabel;

    @NonNull
    public final ImageView extraArrow;

    @NonNull
    public final LinearLayout menuLayout;

    @NonNull
    public final TextView menuLabel;

    @NonNull
    public final LinearLayout menuContainer;

    public DenseItemBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull View divider,
            @NonNull ImageView leadingIcon,
            @NonNull TextView leadingLabel,
            @NonNull ImageView trailingIcon,
            @NonNull TextView trailingLabel,
            @NonNull LinearLayout leadingContainer,
            @NonNull TextView titleText,
            @NonNull LinearLayout bodyLayout,
            @NonNull ImageView bodyIcon,
            @NonNull LinearLayout bodyContainer,
            @NonNull ImageView bodyArrow,
            @NonNull LinearLayout actionLayout,
            @NonNull ImageView actionIcon,
            @NonNull LinearLayout actionContainer,
            @NonNull LinearLayout footerLayout,
            @NonNull LinearLayout detailLayout,
            @NonNull TextView detailLabel,
            @NonNull TextView detailValue,
            @NonNull LinearLayout statusLayout,
            @NonNull ImageView statusIcon,
            @NonNull LinearLayout timeLayout,
            @NonNull ImageView timeIcon,
            @NonNull LinearLayout distanceLayout,
            @NonNull ImageView distanceIcon,
            @NonNull LinearLayout extraLayout,
            @NonNull ImageView extraIcon,
            @NonNull ImageView extraBadge,
            @NonNull TextView extraLabel,
            @NonNull ImageView extraArrow,
            @NonNull LinearLayout menuLayout,
            @NonNull TextView menuLabel,
            @NonNull LinearLayout menuContainer
    ) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.leadingIcon = leadingIcon;
        this.leadingLabel = leadingLabel;
        this.trailingIcon = trailingIcon;
        this.trailingLabel = trailingLabel;
        this.leadingContainer = leadingContainer;
        this.titleText = titleText;
        this.bodyLayout = bodyLayout;
        this.bodyIcon = bodyIcon;
        this.bodyContainer = bodyContainer;
        this.bodyArrow = bodyArrow;
        this.actionLayout = actionLayout;
        this.actionIcon = actionIcon;
        this.actionContainer = actionContainer;
        this.footerLayout = footerLayout;
        this.detailLayout = detailLayout;
        this.detailLabel = detailLabel;
        this.detailValue = detailValue;
        this.statusLayout = statusLayout;
        this.statusIcon = statusIcon;
        this.timeLayout = timeLayout;
        this.timeIcon = timeIcon;
        this.distanceLayout = distanceLayout;
        this.distanceIcon = distanceIcon;
        this.extraLayout = extraLayout;
        this.extraIcon = extraIcon;
        this.extraBadge = extraBadge;
        this.extraLabel = extraLabel;
        this.extraArrow = extraArrow;
        this.menuLayout = menuLayout;
        this.menuLabel = menuLabel;
        this.menuContainer = menuContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same LinearLayout that bind received as root.
        return rootLayout;
    }

    /** Binds a camera row of the cameras list (fragment_workplace_cameras_camera_view), whose views carry the fields' names as ids. */
    @NonNull
    public static DenseItemBinding bind(@NonNull View root) {
        // The root cast to LinearLayout runs first; then Java evaluates the arguments left to
        // right, so ids are checked in the listed order and only the first missing one is
        // reported. Each find result's type is inferred from the constructor parameter it fills. A
        // view of the wrong class, for example a TextView under R.id.leadingIcon, therefore throws
        // ClassCastException here in bind rather than inside find.
        return new DenseItemBinding((LinearLayout) root,
                find(root, R.id.divider),
                find(root, R.id.leadingIcon),
                find(root, R.id.leadingLabel),
                find(root, R.id.trailingIcon),
                find(root, R.id.trailingLabel),
                find(root, R.id.leadingContainer),
                find(root, R.id.titleText),
                find(root, R.id.bodyLayout),
                find(root, R.id.bodyIcon),
                find(root, R.id.bodyContainer),
                find(root, R.id.bodyArrow),
                find(root, R.id.actionLayout),
                find(root, R.id.actionIcon),
                find(root, R.id.actionContainer),
                find(root, R.id.footerLayout),
                find(root, R.id.detailLayout),
                find(root, R.id.detailLabel),
                find(root, R.id.detailValue),
                find(root, R.id.statusLayout),
                find(root, R.id.statusIcon),
                find(root, R.id.timeLayout),
                find(root, R.id.timeIcon),
                find(root, R.id.distanceLayout),
                find(root, R.id.distanceIcon),
                find(root, R.id.extraLayout),
                find(root, R.id.extraIcon),
                find(root, R.id.extraBadge),
                find(root, R.id.extraLabel),
                find(root, R.id.extraArrow),
                find(root, R.id.menuLayout),
                find(root, R.id.menuLabel),
                find(root, R.id.menuContainer));
    }

    /**
     * Generic so that one helper serves every view type. T is erased, so find itself performs no
     * type check and returns whatever findViewById found.
     */
    private static <T extends View> T find(View root, int id) {
        // View.findViewById tests root itself before its descendants, so an id equal to the root's
        // own would return the root.
        T view = root.findViewById(id);
        // Null means no view in the tree carries this id; getResourceName converts the id to its
        // resource name for the message.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

}
