/*
 * Holds a root ViewGroup and eight child references for a layout variant whose number the caller
 * passes in as kind. Nothing checks that the root matches that kind. getRoot casts to
 * ConstraintLayout for kinds 0 and 1 and to CoordinatorLayout otherwise, so a mismatch shows up as
 * a ClassCastException there.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintHolderBinding implements ViewBinding {

    // Layout variant held by this binding; 0 and 1 have a ConstraintLayout root, others a CoordinatorLayout
    public final int kind;

    public final ViewGroup rootGroup;

    public final Object viewOne;

    public final Object viewTwo;

    public final View viewThree;

    public final View groupOne;

    public final TextView titleView;

    public final ViewGroup groupTwo;

    public final View groupThree;

    public final Object extraItem;

    /**
     * Casts the root to ConstraintLayout in every branch, so it is usable only on kinds whose root
     * is one.
     */
    public final ConstraintLayout getRootLayout() {
        int kind = this.kind;
        ViewGroup rootGroup = this.rootGroup;
        switch (kind) {
            case 0:
                return (ConstraintLayout) rootGroup;
            default:
                return (ConstraintLayout) rootGroup;
        }
    }

    @Override
    public final View getRoot() {
        switch (kind) {
            case 0:
                return getRootLayout();
            case 1:
                return getRootLayout();
            default:
                return (CoordinatorLayout) rootGroup;
        }
    }

    /**
     * Takes kind as the last argument and stores every value as given. The root's real type must
     * agree with kind for getRoot to succeed; for example, kind 3 with a ConstraintLayout root
     * fails getRoot's cast.
     */
    public ConstraintHolderBinding(ViewGroup rootGroup, Object viewOne, Object viewTwo, View viewThree,
            ViewGroup groupOne, TextView titleView, ViewGroup groupTwo, ViewGroup groupThree, Object extraItem,
            int kind) {
        this.kind = kind;
        this.rootGroup = rootGroup;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.viewThree = viewThree;
        this.groupOne = groupOne;
        this.titleView = titleView;
        this.groupTwo = groupTwo;
        this.groupThree = groupThree;
        this.extraItem = extraItem;
    }
}
