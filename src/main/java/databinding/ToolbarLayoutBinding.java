/*
 * Holds the title text view of the list screens' toolbar, found in a view the caller has already
 * inflated; bind is the only way to build it, since the constructor is private.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsano.app.standalone.R;

/** Binding of toolbar_layout.xml: the title toolbar of the list screens. */
public final class ToolbarLayoutBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final TextView titleTextView;

    private ToolbarLayoutBinding(FrameLayout rootView, TextView titleTextView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * A missing titleTextView throws NullPointerException naming its resource before the cast;
     * after that, the root must be a FrameLayout.
     */
    public static ToolbarLayoutBinding bind(View rootView) {
        TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.titleTextView));
        }
        return new ToolbarLayoutBinding((FrameLayout) rootView, titleTextView);
    }
}
