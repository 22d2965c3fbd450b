/*
 * Keeps the views of an evacuation alarm row under a LinearLayout root: a label, a switch, four
 * icons, a divider wrapper and the divider's binding. It only stores what it is given, and all
 * lookups happen wherever it is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class EvacuationAlarmBinding implements ViewBinding {
    public final GenericRecyclerLastItemBinding dividerBinding;
    public final LinearLayout dividerWrap;
    public final ImageView iconBottom;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final ImageView iconTop;
    public final TextView labelText;
    public final LinearLayout rootLayout;
    public final Switch alarmSwitch;

    /**
     * The parameter order differs from the field order, so any change must keep the mapping: the
     * first two ImageViews are iconLeft and iconRight, and the last two are iconTop and
     * iconBottom.
     */
    public EvacuationAlarmBinding(LinearLayout linearLayout, GenericRecyclerLastItemBinding genericRecyclerLastItemBinding, LinearLayout linearLayout2, ImageView imageView, ImageView imageView2, TextView textView, Switch switchView, ImageView imageView3, ImageView imageView4) {
        this.rootLayout = linearLayout;
        this.dividerBinding = genericRecyclerLastItemBinding;
        this.dividerWrap = linearLayout2;
        this.iconLeft = imageView;
        this.iconRight = imageView2;
        this.labelText = textView;
        this.alarmSwitch = switchView;
        this.iconTop = imageView3;
        this.iconBottom = imageView4;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
