/*
 * Holds the views of one weather forecast cell: an icon, title and value labels, and a divider on
 * each side. inflate creates the layout and passes its root to bind. bind checks each child in
 * turn, exiting through missing on the first absent one, and wraps the two divider views with
 * ViewDividerBinding.
 */
package com.lorsano.app.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorsano.app.standalone.R;
import com.lorsano.app.standalone.databinding.ViewDividerBinding;

/** Views of view_weather_forecast_cell. */
public final class ViewWeatherForecastCellBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * topDivider and endDivider are separate ViewDividerBinding instances over two different
     * included views.
     */
    public final ViewDividerBinding topDivider;
    public final ImageView weatherIcon;
    public final TextView titleLabel;
    public final TextView valueLabel;
    public final ViewDividerBinding endDivider;

    private ViewWeatherForecastCellBinding(LinearLayout rootView, ViewDividerBinding topDivider, ImageView weatherIcon, TextView titleLabel, TextView valueLabel, ViewDividerBinding endDivider) {
        this.rootView = rootView;
        this.topDivider = topDivider;
        this.weatherIcon = weatherIcon;
        this.titleLabel = titleLabel;
        this.valueLabel = valueLabel;
        this.endDivider = endDivider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewWeatherForecastCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_weather_forecast_cell, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Lookups run topDivider, weatherIcon, titleLabel, valueLabel, endDivider. A divider is
     * wrapped as soon as it is found, which cannot fail, so only the null checks can stop the
     * method.
     */
    public static ViewWeatherForecastCellBinding bind(View rootView) {
        int id;
        id = R.id.topDivider;
        View topDividerView = ViewBindings.findChildViewById(rootView, id);
        if (topDividerView == null) return missing(rootView, id);
        ViewDividerBinding topDivider = ViewDividerBinding.bind(topDividerView);
        id = R.id.weatherIcon;
        ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
        if (weatherIcon == null) return missing(rootView, id);
        id = R.id.titleLabel;
        TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
        if (titleLabel == null) return missing(rootView, id);
        id = R.id.valueLabel;
        TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
        if (valueLabel == null) return missing(rootView, id);
        id = R.id.endDivider;
        View endDividerView = ViewBindings.findChildViewById(rootView, id);
        if (endDividerView == null) return missing(rootView, id);
        // ViewDividerBinding.bind accepts whatever view was found, so only the null check above
        // guards this divider.
        ViewDividerBinding endDivider = ViewDividerBinding.bind(endDividerView);
        return new ViewWeatherForecastCellBinding((LinearLayout) rootView, topDivider, weatherIcon, titleLabel, valueLabel, endDivider);
    }

    /**
     * Always throws; the return type only lets bind write return missing(...).
     */
    private static ViewWeatherForecastCellBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
