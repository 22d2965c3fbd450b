/*
 * One binding type stands in for four different layouts. The variant field, fixed to 0, 1, 2 or 3
 * by whichever constructor built the object, says which layout it holds. Because each layout puts
 * different widgets in the same slots, most fields are typed as View, Object or ViewGroup, and a
 * caller must check variant before casting any of them. inflate builds variant 3 from
 * R.layout.fragment_workplace_detail_fire_alarm_controller_view by looking up six children in a
 * fixed order, and throws NullPointerException naming the first one absent. getRoot switches on
 * variant to pick which stored view is the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class FireAlarmControllerBinding implements ViewBinding {

    // Tells which of the merged layouts this binding holds
    public final int variant;

    /**
     * Typed ViewGroup because it holds a LinearLayout in variants 0, 1 and 3 and a
     * CoordinatorLayout in variant 2; getRoot returns it only for variants 2 and 3.
     */
    public final ViewGroup rootView;

    public final ConstraintLayout lockLayout;

    public final View alarmName;

    public final View alarmSwitch;

    /**
     * Holds a Button in variant 0, a LinearLayout in 1, a ToolbarBinding in 2 and a
     * GenericRecyclerLastItemBinding in 3, hence Object.
     */
    public final Object divider;

    /**
     * Holds a TextInputEditText in variant 0, a DisabledOverlayBinding in 1, a MaterialSpinner in
     * 2 and a LinearLayout in 3.
     */
    public final Object dividerWrap;

    public final View stateImage;

    /**
     * Holds a MaterialProgressBar in variant 0, a plain View in 1 and a ContentStateBinding in 2;
     * in variant 3, inflate passes the root LinearLayout here.
     */
    public final Object lockProgress;

    public FireAlarmControllerBinding(LinearLayout rootView, TextView alarmName,
            Switch alarmSwitch, GenericRecyclerLastItemBinding divider,
            LinearLayout dividerWrap, ConstraintLayout lockLayout,
            LinearLayout lockProgress, ImageView stateImage) {
        this.variant = 3;
        this.rootView = rootView;
        this.alarmName = alarmName;
        this.alarmSwitch = alarmSwitch;
        this.divider = divider;
        this.dividerWrap = dividerWrap;
        this.lockLayout = lockLayout;
        this.lockProgress = lockProgress;
        this.stateImage = stateImage;
    }

    public static FireAlarmControllerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_workplace_detail_fire_alarm_controller_view,
                parent, false);
        int id;
        // Each lookup writes its id before testing the result, so a break out of this labeled
        // block leaves id naming the view that was not found. If R.id.divider is absent, the two
        // earlier lookups succeed, id holds R.id.divider, and the code after the block reports
        // that name.
        missingId:
        {
            id = R.id.alarmName;
            TextView alarmName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (alarmName == null) {
                break missingId;
            }

            id = R.id.alarmSwitch;
            Switch alarmSwitch = (Switch) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (alarmSwitch == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (divider == null) {
                break missingId;
            }
            // The divider child is wrapped as its own binding. GenericRecyclerLastItemBinding.bind
            // gives variant 4 with the view as both root and item, and it cannot throw here
            // because the null case was handled just above.
            GenericRecyclerLastItemBinding dividerBinding = GenericRecyclerLastItemBinding.bind(
                    divider);

            id = R.id.dividerWrap;
            LinearLayout dividerWrap = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (dividerWrap == null) {
                break missingId;
            }

            id = R.id.lockLayout;
            ConstraintLayout lockLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (lockLayout == null) {
                break missingId;
            }

            // The inflated root must be a LinearLayout, or this cast throws ClassCastException;
            // the same object becomes both rootView and lockProgress below.
            LinearLayout progress = (LinearLayout) root;

            id = R.id.stateImage;
            ImageView stateImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (stateImage == null) {
                break missingId;
            }

            return new FireAlarmControllerBinding(progress, alarmName, alarmSwitch,
                    dividerBinding, dividerWrap, lockLayout, progress, stateImage);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Variant 1 keeps its CoordinatorLayout in alarmName, and variant 2 keeps it in rootView;
     * getRoot calls this method only for those two variants.
     */
    public final CoordinatorLayout getCoordinatorRoot() {
        switch (variant) {
            case 1:
                return (CoordinatorLayout) alarmName;
            default:
                return (CoordinatorLayout) rootView;
        }
    }

    /**
     * Variant 0 returns its ConstraintLayout, 1 and 2 return their CoordinatorLayout through
     * getCoordinatorRoot, and 3 or any other value returns the LinearLayout in rootView.
     */
    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return lockLayout;
            case 1:
                return getCoordinatorRoot();
            case 2:
                return getCoordinatorRoot();
            default:
                return (LinearLayout) rootView;
        }
    }

    /**
     * In variant 1 the parameter names do not match the widgets they carry, so the
     * CoordinatorLayout lands in alarmName and a Guideline lands in stateImage.
     */
    public FireAlarmControllerBinding(CoordinatorLayout alarmName, Guideline stateImage,
            LinearLayout rootView, LinearLayout alarmSwitch, LinearLayout divider,
            ConstraintLayout lockLayout, DisabledOverlayBinding dividerWrap, View lockProgress) {
        this.variant = 1;
        this.alarmName = alarmName;
        this.stateImage = stateImage;
        this.rootView = rootView;
        this.alarmSwitch = alarmSwitch;
        this.divider = divider;
        this.lockLayout = lockLayout;
        this.dividerWrap = dividerWrap;
        this.lockProgress = lockProgress;
    }

    public FireAlarmControllerBinding(ConstraintLayout lockLayout, LinearLayout rootView,
            TextInputLayout alarmName, ImageView stateImage, Button alarmSwitch,
            TextInputEditText dividerWrap, MaterialProgressBar lockProgress, Button divider) {
        this.variant = 0;
        this.lockLayout = lockLayout;
        this.rootView = rootView;
        this.alarmName = alarmName;
        this.stateImage = stateImage;
        this.alarmSwitch = alarmSwitch;
        this.dividerWrap = dividerWrap;
        this.lockProgress = lockProgress;
        this.divider = divider;
    }

    /**
     * Variant 2: the CoordinatorLayout goes to rootView, and the nested ToolbarBinding and
     * ContentStateBinding go to divider and lockProgress.
     */
    public FireAlarmControllerBinding(CoordinatorLayout rootView, FloatingActionButton alarmName,
            AppBarLayout stateImage, FragmentContainerView alarmSwitch, ToolbarBinding divider,
            MaterialSpinner dividerWrap, ConstraintLayout lockLayout,
            ContentStateBinding lockProgress) {
        this.variant = 2;
        this.rootView = rootView;
        this.alarmName = alarmName;
        this.stateImage = stateImage;
        this.alarmSwitch = alarmSwitch;
        this.divider = divider;
        this.dividerWrap = dividerWrap;
        this.lockLayout = lockLayout;
        this.lockProgress = lockProgress;
    }
}
