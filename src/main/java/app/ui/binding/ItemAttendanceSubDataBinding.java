/*
 * Holds the views of one expanded day entry, passed in ready-made through the public constructor.
 * The class looks nothing up and checks nothing, so a null passed in stays null.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of fragment_profile_attendance_day_sub_data_item.xml: one entry of an expanded day. */
public final class ItemAttendanceSubDataBinding implements ViewBinding {
    /**
     * getRoot returns this LinearLayout. subDataItemLayout is kept as a separate field.
     */
    private final LinearLayout rootView;
    public final TextView absenceHours;
    public final TextView activityName;
    public final ImageView approvedStateImg;
    public final TextView breakTimeHours;
    public final TextView description;
    public final LinearLayout descriptionLayout;
    public final LinearLayout hoursValueLayout;
    public final LinearLayout subDataItemLayout;
    public final TextView workedHours;

    /**
     * Arguments follow field order, and several share the TextView or LinearLayout type. Swapping
     * two, such as absenceHours and breakTimeHours, still compiles and puts values in the wrong
     * view.
     */
    public ItemAttendanceSubDataBinding(LinearLayout rootView, TextView absenceHours, TextView activityName,
            ImageView approvedStateImg, TextView breakTimeHours, TextView description, LinearLayout descriptionLayout,
            LinearLayout hoursValueLayout, LinearLayout subDataItemLayout, TextView workedHours) {
        this.rootView = rootView;
        this.absenceHours = absenceHours;
        this.activityName = activityName;
        this.approvedStateImg = approvedStateImg;
        this.breakTimeHours = breakTimeHours;
        this.description = description;
        this.descriptionLayout = descriptionLayout;
        this.hoursValueLayout = hoursValueLayout;
        this.subDataItemLayout = subDataItemLayout;
        this.workedHours = workedHours;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
