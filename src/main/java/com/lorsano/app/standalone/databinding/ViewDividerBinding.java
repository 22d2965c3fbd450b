/*
 * Wraps a divider view that has no children, so binding just records the view.
 */
package com.lorsano.app.standalone.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** A divider line (view_weather_divider) included in the weather forecast cell. */
public final class ViewDividerBinding implements ViewBinding {
    private final View rootView;

    private ViewDividerBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Accepts any view and never fails. There is no lookup, no type check and no inflate.
     */
    public static ViewDividerBinding bind(View rootView) {
        return new ViewDividerBinding(rootView);
    }
}
