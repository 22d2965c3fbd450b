/*
 * Pairs a root LinearLayout with a text LinearLayout in a ViewBinding; getRoot returns the first
 * constructor argument, and the second is reachable only as a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class PairPanelBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout textLayout;

    public PairPanelBinding(LinearLayout rootLayout, LinearLayout textLayout) {
        this.rootLayout = rootLayout;
        this.textLayout = textLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
