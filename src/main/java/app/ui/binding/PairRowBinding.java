/*
 * Pairs a root LinearLayout with a content LinearLayout in a ViewBinding; getRoot returns the
 * first constructor argument, and the second is reachable only as a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class PairRowBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout contentLayout;

    public PairRowBinding(LinearLayout rootLayout, LinearLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
