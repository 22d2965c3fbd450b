/*
 * Serves several different layouts through one binding class. Each constructor records a
 * bindingType and spreads its views over generic fields whose names do not fit every case. getRoot
 * uses that type to pick which field holds the root and which class to cast it to. bindDaySummary
 * and bindDisabledOverlay look up the children of two of those layouts and throw a
 * NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorsano.app.standalone.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import androidx.viewbinding.ViewBinding;

public final class DisabledOverlayBinding implements ViewBinding {
    // Tells which layout this binding was created for; decides the root view.
    public final int bindingType;
    public final Object extraView;
    public final Object priceView;
    public final View rootView;
    public final View textView;

    /**
     * Expects view to be a LinearLayout containing daySummaryPrice and daySummaryText. The root is
     * stored in both priceView and extraView, while daySummaryText lands in the rootView field, so
     * getRoot for this type, 3, reads priceView.
     */
    public static DisabledOverlayBinding bindDaySummary(View view) {
        int i = R.id.daySummaryPrice;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.daySummaryPrice);
        if (textView != null) {
            i = R.id.daySummaryText;
            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.daySummaryText);
            if (textView2 != null) {
                LinearLayout linearLayout = (LinearLayout) view;
                return new DisabledOverlayBinding(linearLayout, textView, textView2, linearLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * i moves to mapRefreshDataProgress only after that lookup fails, so the message names the
     * title whenever the title is the view that is missing.
     */
    public static DisabledOverlayBinding bindDisabledOverlay(View view) {
        int i = R.id.disabledOverlayTitle;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.disabledOverlayTitle);
        if (textView != null) {
            FrameLayout frameLayout = (FrameLayout) view;
            MaterialProgressBar materialProgressBar = (MaterialProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.mapRefreshDataProgress);
            if (materialProgressBar != null) {
                return new DisabledOverlayBinding(frameLayout, textView, frameLayout, materialProgressBar);
            }
            i = R.id.mapRefreshDataProgress;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        // Types 0 and 2 cast rootView to ConstraintLayout, types 1, 3 and 4 cast priceView to
        // LinearLayout, and 5 or any other value casts rootView to FrameLayout. The field picked
        // must hold that class, or a ClassCastException follows.
        switch (this.bindingType) {
            case 0:
                return getConstraintRoot();
            case 1:
                return getLinearView();
            case 2:
                return getConstraintRoot();
            case 3:
                return getLinearView();
            case 4:
                return getLinearView();
            default:
                return (FrameLayout) this.rootView;
        }
    }

    public final LinearLayout getLinearView() {
        return (LinearLayout) this.priceView;
    }

    public final ConstraintLayout getConstraintRoot() {
        return (ConstraintLayout) this.rootView;
    }

    /**
     * Only this constructor takes its type from the caller; for 1, 3 or 4, getRoot casts obj to
     * LinearLayout, so obj must be one in those cases.
     */
    public DisabledOverlayBinding(ConstraintLayout constraintLayout, Object obj, View view, View view2, int i) {
        this.bindingType = i;
        this.rootView = constraintLayout;
        this.priceView = obj;
        this.extraView = view;
        this.textView = view2;
    }

    public DisabledOverlayBinding(FrameLayout frameLayout, TextView textView, FrameLayout frameLayout2, MaterialProgressBar materialProgressBar) {
        this.bindingType = 5;
        this.rootView = frameLayout;
        this.textView = textView;
        this.priceView = frameLayout2;
        this.extraView = materialProgressBar;
    }

    public DisabledOverlayBinding(LinearLayout linearLayout, TextView textView, TextView textView2, LinearLayout linearLayout2) {
        this.bindingType = 3;
        this.priceView = linearLayout;
        this.textView = textView;
        this.rootView = textView2;
        this.extraView = linearLayout2;
    }

    /**
     * getRoot returns the first LinearLayout, not the second one stored in rootView.
     */
    public DisabledOverlayBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, ItemRowBinding itemRowBinding) {
        this.bindingType = 1;
        this.priceView = linearLayout;
        this.rootView = linearLayout2;
        this.textView = textView;
        this.extraView = itemRowBinding;
    }

    /**
     * rootView holds an ImageView here, so the root is read from priceView instead.
     */
    public DisabledOverlayBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, LinearLayout linearLayout2) {
        this.bindingType = 4;
        this.priceView = linearLayout;
        this.rootView = imageView;
        this.extraView = linearLayout2;
        this.textView = textView;
    }
}
