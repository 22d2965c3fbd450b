/*
 * Groups the views of an alarm state row under an outer LinearLayout root: a label, four icons, an
 * inner layout and a divider binding. It has no inflate or bind method, so whoever constructs it
 * must first locate every view and pass it in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class AlarmStateBinding implements ViewBinding {
    public final GenericRecyclerLastItemBinding dividerBinding;
    public final ImageView iconEnd;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final ImageView iconStart;
    public final LinearLayout innerLayout;
    public final TextView labelText;
    public final LinearLayout rootLayout;

    /**
     * Arguments are assigned by role, not in parameter order: the first two ImageViews become
     * iconLeft and iconRight, and the next two become iconStart and iconEnd.
     */
    public AlarmStateBinding(ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, GenericRecyclerLastItemBinding genericRecyclerLastItemBinding) {
        this.rootLayout = linearLayout;
        this.dividerBinding = genericRecyclerLastItemBinding;
        this.innerLayout = linearLayout2;
        this.iconLeft = imageView;
        this.iconRight = imageView2;
        this.labelText = textView;
        this.iconStart = imageView3;
        this.iconEnd = imageView4;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
