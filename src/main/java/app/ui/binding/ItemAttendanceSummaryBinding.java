/*
 * Holds the month summary row's views, passed in ready-made through the public constructor, with
 * no lookup or null checks of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of fragment_profile_attendance_summary_item.xml: the month's summary row. */
public final class ItemAttendanceSummaryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView absentTimeValue;
    public final TextView breakTimeValue;
    /**
     * Each label is kept as a field next to its value: daysOff beside daysOffValue, workTime
     * beside workedTimeValue.
     */
    public final TextView daysOff;
    public final TextView daysOffValue;
    public final TextView workTime;
    public final TextView workedTimeValue;

    /**
     * All six arguments after the root are TextViews, so their order must match the field order. A
     * swap still compiles.
     */
    public ItemAttendanceSummaryBinding(LinearLayout rootView, TextView absentTimeValue, TextView breakTimeValue,
            TextView daysOff, TextView daysOffValue, TextView workTime, TextView workedTimeValue) {
        this.rootView = rootView;
        this.absentTimeValue = absentTimeValue;
        this.breakTimeValue = breakTimeValue;
        this.daysOff = daysOff;
        this.daysOffValue = daysOffValue;
        this.workTime = workTime;
        this.workedTimeValue = workedTimeValue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
