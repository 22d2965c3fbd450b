/*
 * Binds the attendance location warning banner, which has a close button and a location text
 * inside a LinearLayout root. bind looks up both children under the given view and throws a
 * NullPointerException naming the first missing ID. Otherwise it builds the binding with variant
 * 0, and getRoot returns the root layout for every variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.lorsano.app.standalone.R;

import androidx.viewbinding.ViewBinding;

public final class AttendanceWarningBinding implements ViewBinding {
    // Tells which of the layouts sharing this class the binding was built for
    public final int variant;
    public final LinearLayout contentLayout;
    public final ImageView closeButton;
    public final TextView locationText;
    public final LinearLayout rootLayout;

    /**
     * Lets the caller pick the variant and pass a content layout that differs from the root.
     */
    public AttendanceWarningBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, LinearLayout linearLayout2, int i) {
        this.variant = i;
        this.rootLayout = linearLayout;
        this.closeButton = imageView;
        this.locationText = textView;
        this.contentLayout = linearLayout2;
    }

    /**
     * Fixes the variant at 0. bind uses this constructor and passes the same LinearLayout as both
     * root and content.
     */
    public AttendanceWarningBinding(LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView, TextView textView) {
        this.variant = 0;
        this.rootLayout = linearLayout;
        this.contentLayout = linearLayout2;
        this.closeButton = imageView;
        this.locationText = textView;
    }

    public static AttendanceWarningBinding bind(View view) {
        // The cast happens before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException instead of the missing-view error.
        LinearLayout linearLayout = (LinearLayout) view;
        int i = R.id.attendanceWarningLocationCloseButton;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.attendanceWarningLocationCloseButton);
        if (imageView != null) {
            i = R.id.attendanceWarningLocationText;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.attendanceWarningLocationText);
            if (textView != null) {
                return new AttendanceWarningBinding(linearLayout, linearLayout, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        // Every variant value, 0 included, falls to default and gets rootLayout.
        switch (this.variant) {
            default:
                return this.rootLayout;
        }
    }
}
