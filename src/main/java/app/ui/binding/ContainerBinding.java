/*
 * Wraps a root ViewGroup together with two more slots whose types differ per layout, and variant
 * records which layout was used. The four-argument constructor accepts any variant. The
 * three-argument one fixes variant 2 and stores a ConstraintLayout root, a second ConstraintLayout
 * and a TextView. getRoot returns the container cast to LinearLayout for variants 0 and 1, and
 * cast to ConstraintLayout otherwise.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    // Tells which of the layouts sharing this class the binding was built for
    public final int variant;
    public final ViewGroup container;
    public final View bottomView;
    /**
     * Declared as Object so it can hold whatever a layout supplies; for variant 2 it holds a
     * TextView, which callers must cast back.
     */
    public final Object tagObject;

    public ContainerBinding(ViewGroup viewGroup, Object obj, View view, int i) {
        this.variant = i;
        this.container = viewGroup;
        this.tagObject = obj;
        this.bottomView = view;
    }

    /**
     * Both branches cast the same container, so this throws ClassCastException whenever the
     * container is not a LinearLayout, whatever the variant.
     */
    public final LinearLayout getLinearLayout() {
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.container;
            default:
                return (LinearLayout) this.container;
        }
    }

    public final ConstraintLayout getConstraintLayout() {
        switch (this.variant) {
            case 2:
                return (ConstraintLayout) this.container;
            default:
                return (ConstraintLayout) this.container;
        }
    }

    @Override
    public final View getRoot() {
        // Only the choice of accessor depends on the variant: variant 2 or any unknown value goes
        // through getConstraintLayout, while 0 and 1 go through getLinearLayout.
        switch (this.variant) {
            case 0:
                return getLinearLayout();
            case 1:
                return getLinearLayout();
            case 2:
                return getConstraintLayout();
            default:
                return getConstraintLayout();
        }
    }

    public ContainerBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView) {
        this.variant = 2;
        this.container = constraintLayout;
        this.bottomView = constraintLayout2;
        this.tagObject = textView;
    }
}
