/*
 * Holds two LinearLayouts: getRoot returns the first constructor argument, and the second is kept
 * as contentView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {
    public final LinearLayout contentView;
    public final LinearLayout rootView;

    public LinearRootBinding(LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.contentView = linearLayout2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
