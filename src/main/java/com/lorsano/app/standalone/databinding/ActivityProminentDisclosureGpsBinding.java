/*
 * Wraps the prominent-disclosure layout, whose only required child is a ComposeView, so the
 * screen's content can be set on composeView. inflate creates the layout and bind checks for that
 * single child before constructing the binding.
 */
package com.lorsano.app.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsano.app.standalone.R;

/** Views of activity_prominent_disclosure_gps. */
public final class ActivityProminentDisclosureGpsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ComposeView composeView;

    private ActivityProminentDisclosureGpsBinding(LinearLayout rootView, ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityProminentDisclosureGpsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, then attaches by hand when asked; a true attachToParent with a null
     * parent fails inside addView.
     */
    public static ActivityProminentDisclosureGpsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_prominent_disclosure_gps, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * One required child, so there is no id tracking: the exception always names compose_view. The
     * lookup covers descendants only, and the root must be a LinearLayout for the cast.
     */
    public static ActivityProminentDisclosureGpsBinding bind(View rootView) {
        ComposeView composeView = ViewBindings.findChildViewById(rootView, R.id.compose_view);
        if (composeView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.compose_view));
        }
        return new ActivityProminentDisclosureGpsBinding((LinearLayout) rootView, composeView);
    }
}
