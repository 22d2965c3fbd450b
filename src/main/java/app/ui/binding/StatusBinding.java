/*
 * Holds a LinearLayout root and one ImageView child, stored as given; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class StatusBinding implements ViewBinding {

    public final LinearLayout rootLayout;

    public final ImageView icon;

    public StatusBinding(LinearLayout rootLayout, ImageView icon) {
        this.rootLayout = rootLayout;
        this.icon = icon;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
