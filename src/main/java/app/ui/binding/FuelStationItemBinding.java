/*
 * Binds one fuel station row. inflate creates the row from the layout, and bind finds the six
 * child views and throws if any is absent. Both getRoot and asLinearLayout return the same
 * LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsano.app.standalone.R;

/**
 * Binding of fuel_station_item.xml: name (refreshView), workplace (listView), level (titleView),
 * capacity (subtitleView), last change (appBarView) and the warning icon (iconView).
 */
public final class FuelStationItemBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView refreshView;
    public final TextView listView;
    public final TextView appBarView;
    public final ImageView iconView;

    private FuelStationItemBinding(LinearLayout rootView, TextView titleView, TextView subtitleView,
            TextView refreshView, TextView listView, TextView appBarView, ImageView iconView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.refreshView = refreshView;
        this.listView = listView;
        this.appBarView = appBarView;
        this.iconView = iconView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot, under a second name.
     */
    public LinearLayout asLinearLayout() {
        return rootView;
    }

    /**
     * Inflates without attaching, so parent only supplies layout parameters. It then adds the view
     * itself when attachToParent is true, which needs a non-null parent. The root is bound the
     * same way in both cases.
     */
    public static FuelStationItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fuel_station_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FuelStationItemBinding bind(View rootView) {
        // id is reassigned before each lookup, so when the chain stops it still holds the id that
        // failed. For example, with level and capacity present but name absent, the exception
        // names fuelStationName.
        int id = R.id.fuelStationLevel;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = R.id.fuelStationCapacity;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView != null) {
                id = R.id.fuelStationName;
                TextView refreshView = ViewBindings.findChildViewById(rootView, id);
                if (refreshView != null) {
                    id = R.id.fuelStationWorkplace;
                    TextView listView = ViewBindings.findChildViewById(rootView, id);
                    if (listView != null) {
                        id = R.id.fuelStationLastChange;
                        TextView appBarView = ViewBindings.findChildViewById(rootView, id);
                        if (appBarView != null) {
                            id = R.id.fuelStationWarning;
                            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
                            if (iconView != null) {
                                // Reached only when all six views exist. The root is cast to
                                // LinearLayout, so a different root type throws
                                // ClassCastException.
                                return new FuelStationItemBinding((LinearLayout) rootView, titleView, subtitleView,
                                        refreshView, listView, appBarView, iconView);
                            }
                        }
                    }
                }
            }
        }
        // Every failed branch falls through to here. getResourceName turns the id into its
        // package:id/name form for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
