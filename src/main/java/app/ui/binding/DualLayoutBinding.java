/*
 * Holds two ConstraintLayout references handed in by the caller; getRoot reports the first as the
 * binding's root, so the second is reached only through its own field.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DualLayoutBinding implements ViewBinding {
    public final ConstraintLayout firstLayout;
    public final ConstraintLayout secondLayout;

    public DualLayoutBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        this.firstLayout = constraintLayout;
        this.secondLayout = constraintLayout2;
    }

    @Override
    public final View getRoot() {
        return this.firstLayout;
    }
}
