package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Single-layout binding with no variant: every field keeps its declared type, and rootLayout is
 * always the root.
 */
public final class DenseItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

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

    /**
     * Pure field assignment. No lookups happen here, so the caller is responsible for passing the
     * non-null views the annotations promise.
     */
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
        return rootLayout;
    }

}
