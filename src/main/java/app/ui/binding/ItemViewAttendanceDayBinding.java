/*
 * Holds the views of one day row in the monthly attendance list, passed in ready-made through the
 * public constructor. Nothing is looked up or checked here.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_profile_attendance_day_item.xml: one day of the month. */
public final class ItemViewAttendanceDayBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Four status icons per day (alcohol test, approval state, OHS done and refund) plus the copy
     * and expand icons, all typed ImageView.
     */
    public final ImageView alcoholTestImg;
    public final ImageView approvedStateImg;
    public final ImageView copyAttendanceButton;
    public final TextView dateValue;
    public final TextView dayNameValue;
    public final ImageView expandIcon;
    public final LinearLayout expandLayout;
    /**
     * A ConstraintLayout held apart from rootView, which is what getRoot returns.
     */
    public final ConstraintLayout dayItemLayout;
    public final ImageView ohsDoneImg;
    public final ImageView refundImg;
    public final TextView sumAbsenceHours;
    public final TextView sumBreakHours;
    public final TextView sumWorkHours;
    /**
     * The only non-visual member: a ConstraintLayout Guideline.
     */
    public final Guideline verticalCenterGuideline;

    /**
     * Fifteen arguments in field order, many of the same type (six ImageViews and five TextViews),
     * so swapping two compiles without error and shows the wrong icon or text.
     */
    public ItemViewAttendanceDayBinding(ConstraintLayout rootView, ImageView alcoholTestImg, ImageView approvedStateImg,
            ImageView copyAttendanceButton, TextView dateValue, TextView dayNameValue, ImageView expandIcon,
            LinearLayout expandLayout, ConstraintLayout dayItemLayout, ImageView ohsDoneImg, ImageView refundImg,
            TextView sumAbsenceHours, TextView sumBreakHours, TextView sumWorkHours, Guideline verticalCenterGuideline) {
        this.rootView = rootView;
        this.alcoholTestImg = alcoholTestImg;
        this.approvedStateImg = approvedStateImg;
        this.copyAttendanceButton = copyAttendanceButton;
        this.dateValue = dateValue;
        this.dayNameValue = dayNameValue;
        this.expandIcon = expandIcon;
        this.expandLayout = expandLayout;
        this.dayItemLayout = dayItemLayout;
        this.ohsDoneImg = ohsDoneImg;
        this.refundImg = refundImg;
        this.sumAbsenceHours = sumAbsenceHours;
        this.sumBreakHours = sumBreakHours;
        this.sumWorkHours = sumWorkHours;
        this.verticalCenterGuideline = verticalCenterGuideline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
