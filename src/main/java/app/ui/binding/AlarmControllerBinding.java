package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.j_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorsano.app.standalone.R;

import viewbinding.ViewBinding;

/**
 * Binds one evacuation alarm controller row: name, switch, state icon and a divider.
 */
public final class AlarmControllerBinding implements ViewBinding {
    public final TextView alarmName;
    public final Switch alarmSwitch;
    public final LinearLayout contentLayout;
    public final GenericRecyclerLastItemBinding dividerBinding;
    public final LinearLayout dividerWrap;
    public final LinearLayout rootLayout;
    public final ImageView stateImage;

    public AlarmControllerBinding(LinearLayout linearLayout, TextView textView, Switch switchView, GenericRecyclerLastItemBinding genericRecyclerLastItemBinding, LinearLayout linearLayout2, LinearLayout linearLayout3, ImageView imageView) {
        this.rootLayout = linearLayout;
        this.alarmName = textView;
        this.alarmSwitch = switchView;
        this.dividerBinding = genericRecyclerLastItemBinding;
        this.dividerWrap = linearLayout2;
        this.contentLayout = linearLayout3;
        this.stateImage = imageView;
    }

    /**
     * Inflates without attaching to the parent. Each required child is checked in turn, and the
     * first one missing throws NullPointerException with its resource name.
     */
    public static AlarmControllerBinding inflate(LayoutInflater layoutInflater, LinearLayout linearLayout) {
        View inflate = layoutInflater.inflate(R.layout.fragment_workplace_detail_evacuation_alarm_controller_view, linearLayout, false);
        int i = R.id.alarmName;
        TextView textView = (TextView) j_2.P(R.id.alarmName, inflate);
        if (textView != null) {
            i = R.id.alarmSwitch;
            Switch switchView = (Switch) j_2.P(R.id.alarmSwitch, inflate);
            if (switchView != null) {
                i = R.id.divider;
                View dividerView = j_2.P(R.id.divider, inflate);
                if (dividerView != null) {
                    // The divider view is wrapped in its own nested binding.
                    GenericRecyclerLastItemBinding bind = GenericRecyclerLastItemBinding.bind(dividerView);
                    i = R.id.dividerWrap;
                    LinearLayout linearLayout2 = (LinearLayout) j_2.P(R.id.dividerWrap, inflate);
                    if (linearLayout2 != null) {
                        i = R.id.lockLayout;
                        // lockLayout only has to exist and is not kept in the binding.
                        if (((ConstraintLayout) j_2.P(R.id.lockLayout, inflate)) != null) {
                            LinearLayout linearLayout3 = (LinearLayout) inflate;
                            i = R.id.stateImage;
                            ImageView imageView = (ImageView) j_2.P(R.id.stateImage, inflate);
                            if (imageView != null) {
                                // The inflated root is passed as both rootLayout and
                                // contentLayout.
                                return new AlarmControllerBinding(linearLayout3, textView, switchView, bind, linearLayout2, linearLayout3, imageView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
