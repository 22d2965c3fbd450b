/*
 * Pairs a root view with a title TextView. getRoot returns the root as a LinearLayout for variants
 * 0 and 1 and as a Button for any other value, so the stored variant must match the root's class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleRowBinding implements ViewBinding {
    // Selects which of the layouts sharing this class is bound
    public final int variant;

    /**
     * Typed View because it is a LinearLayout in some variants and a Button in others.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView titleView;

    public SimpleRowBinding(@NonNull View rootView, @NonNull TextView titleView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.titleView = titleView;
    }

    /**
     * Both branches cast to LinearLayout, so this is valid only where the root is one; getRoot
     * calls it for variants 0 and 1.
     */
    public final LinearLayout linearRoot() {
        int variant = this.variant;
        View rootView = this.rootView;
        switch (variant) {
            case 0:
                return (LinearLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }

    @NonNull
    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return linearRoot();
            case 1:
                return linearRoot();
            default:
                return (Button) rootView;
        }
    }
}
