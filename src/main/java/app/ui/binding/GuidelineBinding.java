/*
 * Serves two layouts with a ConstraintLayout root through one set of loosely typed fields, and
 * variant tells which layout filled them. Variant 0 holds a Guideline and four TextViews, while
 * variant 1 holds two ImageViews, two TextViews and a LinearLayout. getRoot returns rootLayout
 * whatever the variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;

public final class GuidelineBinding implements ViewBinding {
    // Tells which of the layouts sharing this class the binding was built for
    public final int variant;
    public final ConstraintLayout rootLayout;
    /**
     * Holds a Guideline in variant 0 but an ImageView in variant 1, so check variant before
     * casting this field, endView or bottomView.
     */
    public final View guideline;
    public final TextView startText;
    public final View endView;
    public final TextView endText;
    public final View bottomView;

    public GuidelineBinding(ConstraintLayout constraintLayout, Guideline guideline, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.variant = 0;
        this.rootLayout = constraintLayout;
        this.guideline = guideline;
        this.startText = textView;
        // In variant 0 the second TextView goes to endText and the third to endView, which crosses
        // the field declaration order.
        this.endText = textView2;
        this.endView = textView3;
        this.bottomView = textView4;
    }

    public GuidelineBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, LinearLayout linearLayout, TextView textView2, ImageView imageView2) {
        this.variant = 1;
        this.rootLayout = constraintLayout;
        this.guideline = imageView;
        this.startText = textView;
        this.endView = linearLayout;
        this.endText = textView2;
        this.bottomView = imageView2;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            default:
                return this.rootLayout;
        }
    }
}
