/*
 * Inflates a geocoded location list item and keeps its root LinearLayout and its location name
 * view. inflate finds the TextView under R.id.locationName, stores it as a plain View and sets
 * variant 0. getRoot returns the root for any variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsano.app.standalone.R;

import androidx.viewbinding.ViewBinding;

public final class GeocodedLocationItemBinding implements ViewBinding {
    // Tells which of the layouts sharing this class the binding was built for
    public final int variant;
    public final LinearLayout rootLayout;
    /**
     * Stored as View, so callers must cast it to TextView before setting text.
     */
    public final View locationNameView;

    public GeocodedLocationItemBinding(LinearLayout linearLayout, View view, int i) {
        this.variant = i;
        this.rootLayout = linearLayout;
        this.locationNameView = view;
    }

    public static GeocodedLocationItemBinding inflate(LayoutInflater layoutInflater, RecyclerView recyclerView) {
        // Inflated without attaching, so the RecyclerView remains the one that adds the item.
        View inflate = layoutInflater.inflate(R.layout.view_geocoded_location_item, recyclerView, false);
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.locationName);
        if (textView != null) {
            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new GeocodedLocationItemBinding((LinearLayout) inflate, textView, 0);
        }
        // Only one view is required, so this message always names R.id.locationName.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.locationName)));
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            default:
                return this.rootLayout;
        }
    }
}
