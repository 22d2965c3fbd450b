/*
 * Binds one trip row: date and time, vehicle description and model, workplace, distance, and a
 * driver block with an image and a name. inflate creates the row detached, attaches it if asked,
 * then calls bind. bind looks the eight children up one after another and constructs the binding
 * only when all of them exist. The root view is kept as the public rootLayout field, and getRoot
 * returns it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsano.app.standalone.R;

/** Binding of fragment_vehicle_trips_item.xml: one trip row. */
public final class FragmentVehicleTripsItemBinding implements ViewBinding {

    /**
     * rootLayout is public, unlike the private root fields of the other bindings. Callers may use
     * rootLayout and getRoot interchangeably, since both give the same LinearLayout.
     */
    public final LinearLayout rootLayout;
    public final TextView tripDateTime;
    public final TextView tripVehicleDescription;
    public final TextView tripVehicleModel;
    public final TextView tripWorkplace;
    public final TextView tripDistance;
    public final LinearLayout tripDriverLayout;
    public final ImageView tripDriverImage;
    public final TextView tripDriverName;

    /**
     * The constructor is private, so every instance passes through bind and has all nine
     * references set.
     */
    private FragmentVehicleTripsItemBinding(LinearLayout rootLayout, TextView tripDateTime,
            TextView tripVehicleDescription, TextView tripVehicleModel, TextView tripWorkplace,
            TextView tripDistance, LinearLayout tripDriverLayout, ImageView tripDriverImage,
            TextView tripDriverName) {
        this.rootLayout = rootLayout;
        this.tripDateTime = tripDateTime;
        this.tripVehicleDescription = tripVehicleDescription;
        this.tripVehicleModel = tripVehicleModel;
        this.tripWorkplace = tripWorkplace;
        this.tripDistance = tripDistance;
        this.tripDriverLayout = tripDriverLayout;
        this.tripDriverImage = tripDriverImage;
        this.tripDriverName = tripDriverName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static FragmentVehicleTripsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vehicle_trips_item, parent, false);
        // parent is called directly, so attachToParent true is valid only with a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentVehicleTripsItemBinding bind(View rootView) {
        // The eight lookups are nested, each running only if the one before succeeded, and id
        // follows the current step. For example, with tripDistance absent, the chain stops after
        // four successful lookups. The driver views are never searched, and the message names
        // tripDistance.
        int id = R.id.tripDateTime;
        TextView tripDateTime = ViewBindings.findChildViewById(rootView, id);
        if (tripDateTime != null) {
            id = R.id.tripVehicleDescription;
            TextView tripVehicleDescription = ViewBindings.findChildViewById(rootView, id);
            if (tripVehicleDescription != null) {
                id = R.id.tripVehicleModel;
                TextView tripVehicleModel = ViewBindings.findChildViewById(rootView, id);
                if (tripVehicleModel != null) {
                    id = R.id.tripWorkplace;
                    TextView tripWorkplace = ViewBindings.findChildViewById(rootView, id);
                    if (tripWorkplace != null) {
                        id = R.id.tripDistance;
                        TextView tripDistance = ViewBindings.findChildViewById(rootView, id);
                        if (tripDistance != null) {
                            id = R.id.tripDriverLayout;
                            // The driver views are searched from rootView, not from
                            // tripDriverLayout. Their ids only need to be found somewhere under
                            // the row root.
                            LinearLayout tripDriverLayout = ViewBindings.findChildViewById(rootView, id);
                            if (tripDriverLayout != null) {
                                id = R.id.tripDriverImage;
                                ImageView tripDriverImage = ViewBindings.findChildViewById(rootView, id);
                                if (tripDriverImage != null) {
                                    id = R.id.tripDriverName;
                                    TextView tripDriverName = ViewBindings.findChildViewById(rootView, id);
                                    if (tripDriverName != null) {
                                        // The root cast requires a LinearLayout, matching the type
                                        // of rootLayout.
                                        return new FragmentVehicleTripsItemBinding((LinearLayout) rootView,
                                                tripDateTime, tripVehicleDescription, tripVehicleModel,
                                                tripWorkplace, tripDistance, tripDriverLayout, tripDriverImage,
                                                tripDriverName);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
