/*
 * Wraps a single root view that has no children to bind. bind rejects null with a
 * NullPointerException and sets variant 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class PlainBinding implements ViewBinding {
    // Tells which of the layouts sharing this class the binding was built for
    public final int variant;
    public final View rootView;

    public static PlainBinding bind(View view) {
        if (view != null) {
            return new PlainBinding(0, view);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public final View getRoot() {
        int i = this.variant;
        View view = this.rootView;
        // Variants 0 and 1 return the view as it is. Any other value casts it to LinearLayout,
        // which throws ClassCastException if the root is some other type.
        switch (i) {
            case 0:
            case 1:
                return view;
            default:
                return (LinearLayout) view;
        }
    }

    public PlainBinding(int i, View view) {
        this.variant = i;
        this.rootView = view;
    }
}
