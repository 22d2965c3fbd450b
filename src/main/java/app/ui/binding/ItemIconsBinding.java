/*
 * Holds a titled row of four icon views and a nested GenericRecyclerLastItemBinding, with
 * rootLayout as the root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemIconsBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final GenericRecyclerLastItemBinding contentLayout;
    public final LinearLayout iconsLayout;
    public final TextView titleText;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;

    /**
     * Parameter order differs from field order: the four icons come first, then rootLayout,
     * iconsLayout, titleText and the nested binding.
     */
    public ItemIconsBinding(ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon,
            LinearLayout rootLayout, LinearLayout iconsLayout, TextView titleText,
            GenericRecyclerLastItemBinding contentLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconsLayout = iconsLayout;
        this.titleText = titleText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
