/*
 * Keeps direct references to the views of the evacuation alarm controller row, so callers can
 * reach its name label, switch, state icon and divider without repeated lookups. The static
 * inflate method inflates the layout and looks up each required child in turn. It builds the
 * binding only when every child is found, and getRoot hands back the inflated LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorsano.app.standalone.R;

import androidx.viewbinding.ViewBinding;

public final class AlarmControllerBinding implements ViewBinding {
    public final TextView alarmName;
    public final Switch alarmSwitch;
    public final LinearLayout contentLayout;
    /**
     * Holds the binding built from the view found under R.id.divider, not that view itself, so the
     * divider's own children are reached through it.
     */
    public final GenericRecyclerLastItemBinding dividerBinding;
    public final LinearLayout dividerWrap;
    public final LinearLayout rootLayout;
    public final ImageView stateImage;

    /**
     * Takes views that have already been located and does no lookups or null checks, so inflate is
     * where their presence is enforced. When built by inflate, rootLayout and contentLayout both
     * receive the same root LinearLayout.
     */
    public AlarmControllerBinding(LinearLayout linearLayout, TextView textView, Switch switchView, GenericRecyclerLastItemBinding genericRecyclerLastItemBinding, LinearLayout linearLayout2, LinearLayout linearLayout3, ImageView imageView) {
        this.rootLayout = linearLayout;
        this.alarmName = textView;
        this.alarmSwitch = switchView;
        this.dividerBinding = genericRecyclerLastItemBinding;
        this.dividerWrap = linearLayout2;
        this.contentLayout = linearLayout3;
        this.stateImage = imageView;
    }

    public static AlarmControllerBinding inflate(LayoutInflater layoutInflater, LinearLayout linearLayout) {
        // The view is inflated with attachToRoot false, so the parent only supplies layout params
        // and the caller must add getRoot() to a parent itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_workplace_detail_evacuation_alarm_controller_view, linearLayout, false);
        // i follows the ID being looked up, so when a lookup returns null the exception names
        // exactly that ID.
        int i = R.id.alarmName;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.alarmName);
        if (textView != null) {
            i = R.id.alarmSwitch;
            Switch switchView = (Switch) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.alarmSwitch);
            if (switchView != null) {
                i = R.id.divider;
                View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.divider);
                if (dividerView != null) {
                    GenericRecyclerLastItemBinding bind = GenericRecyclerLastItemBinding.bind(dividerView);
                    i = R.id.dividerWrap;
                    LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.dividerWrap);
                    if (linearLayout2 != null) {
                        i = R.id.lockLayout;
                        // lockLayout is only checked for presence and no field keeps it, yet a
                        // layout without it still fails the bind.
                        if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.lockLayout)) != null) {
                            // The inflated root is itself the LinearLayout, and the constructor
                            // receives it twice, as rootLayout and as contentLayout.
                            LinearLayout linearLayout3 = (LinearLayout) inflate;
                            i = R.id.stateImage;
                            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.stateImage);
                            if (imageView != null) {
                                return new AlarmControllerBinding(linearLayout3, textView, switchView, bind, linearLayout2, linearLayout3, imageView);
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup in the nested chain returned null. For example, if
        // alarmSwitch is missing, i was set to R.id.alarmSwitch just before that lookup, and
        // getResourceName turns it into the full resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
