/*
 * Wraps an overview toolbar whose root is a FrameLayout and requires its title text view; bind is
 * the only way to create it.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;

/** Binding of overview_toolbar.xml. */
public final class OverviewToolbarBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final TextView titleTextView;

    private OverviewToolbarBinding(FrameLayout rootView, TextView titleTextView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static OverviewToolbarBinding bind(View rootView) {
        // Plain findViewById also matches the root itself, unlike the findChildViewById lookups
        // used elsewhere in this package.
        TextView titleTextView = rootView.findViewById(R.id.titleTextView);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleTextView));
        }
        // The cast to FrameLayout throws ClassCastException for any other root type.
        return new OverviewToolbarBinding((FrameLayout) rootView, titleTextView);
    }
}
