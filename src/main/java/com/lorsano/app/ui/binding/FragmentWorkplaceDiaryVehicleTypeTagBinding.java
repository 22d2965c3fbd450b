/*
 * Holds the views of one vehicle type tag in the diary, inside a FrameLayout root. inflate creates
 * the layout without attaching it, adds it to the parent only when asked, and calls bind. bind
 * finds each child by id and throws at the first one absent, so a built instance always has every
 * view.
 */
package com.lorsano.app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorsano.app.standalone.R;

/** Views of fragment_workplace_diary_vehicle_type_tag. */
public final class FragmentWorkplaceDiaryVehicleTypeTagBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * rootLayout is a child found by id, separate from rootView, which is the FrameLayout that
     * getRoot returns.
     */
    public final LinearLayout rootLayout;
    public final ImageView icon;
    public final TextView tagDescription;
    public final LinearLayout tagAddButton;

    private FragmentWorkplaceDiaryVehicleTypeTagBinding(FrameLayout rootView, LinearLayout rootLayout, ImageView icon, TextView tagDescription, LinearLayout tagAddButton) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.tagDescription = tagDescription;
        this.tagAddButton = tagAddButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentWorkplaceDiaryVehicleTypeTagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that the inflated root, not the parent, goes to bind; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_workplace_diary_vehicle_type_tag, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentWorkplaceDiaryVehicleTypeTagBinding bind(View rootView) {
        // The id is kept in one variable so that a failed lookup can report its resource name.
        int id;
        id = R.id.rootLayout;
        LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
        if (rootLayout == null) return missing(rootView, id);
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) return missing(rootView, id);
        id = R.id.tagDescription;
        TextView tagDescription = ViewBindings.findChildViewById(rootView, id);
        if (tagDescription == null) return missing(rootView, id);
        id = R.id.tagAddButton;
        LinearLayout tagAddButton = ViewBindings.findChildViewById(rootView, id);
        if (tagAddButton == null) return missing(rootView, id);
        // The cast requires the layout's root to be a FrameLayout.
        return new FragmentWorkplaceDiaryVehicleTypeTagBinding((FrameLayout) rootView, rootLayout, icon, tagDescription, tagAddButton);
    }

    private static FragmentWorkplaceDiaryVehicleTypeTagBinding missing(View rootView, int id) {
        // Always throws; the return type lets bind write return missing(...).
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
