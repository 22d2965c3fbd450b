/*
 * Gives one transit row typed access to its five child views and its root. inflate creates the
 * layout and passes it to bind. bind checks each required child in a fixed order and builds the
 * binding only when all five are present. The constructor is public, so callers can also assemble
 * one from views they already hold.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorsano.app.standalone.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for one barrier transit row (layout_barrier_transit): photo, access icon, plate, date
 * and the loading overlay of the last row.
 */
public final class LayoutBarrierTransitBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView accessGrantedIcon;
    public final TextView licensePlate;
    public final ProgressBar loadingOverlay;
    public final TextView transitDate;
    public final ImageView transitPhoto;

    /**
     * Arguments map by position: the first ImageView is the access icon and the second is the
     * photo, and the two TextViews are the plate and then the date. Swapping two arguments of the
     * same type still compiles but binds the wrong views.
     */
    public LayoutBarrierTransitBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, ProgressBar progressBar, TextView textView2, ImageView imageView2) {
        this.rootLayout = constraintLayout;
        this.accessGrantedIcon = imageView;
        this.licensePlate = textView;
        this.loadingOverlay = progressBar;
        this.transitDate = textView2;
        this.transitPhoto = imageView2;
    }

    @Override
    public final View getRoot() {
        // Returns the same ConstraintLayout that bind obtained by casting the view it was given.
        return this.rootLayout;
    }

    /**
     * A true attachToParent with a null viewGroup throws NullPointerException at addView.
     */
    public static LayoutBarrierTransitBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_barrier_transit, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LayoutBarrierTransitBinding bind(View view) {
        // i always holds the id currently being searched, so the message below names the first
        // missing child. For example, with the icon and plate found but no progress bar, i is
        // R.id.loadingOverlay when the method throws.
        int i = R.id.accessGrantedIcon;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.accessGrantedIcon);
        if (imageView != null) {
            i = R.id.licensePlate;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.licensePlate);
            if (textView != null) {
                i = R.id.loadingOverlay;
                ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.loadingOverlay);
                if (progressBar != null) {
                    i = R.id.transitDate;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.transitDate);
                    if (textView2 != null) {
                        i = R.id.transitPhoto;
                        ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.transitPhoto);
                        if (imageView2 != null) {
                            // The cast requires the row's root to be a ConstraintLayout. Any other
                            // root throws ClassCastException even though every child was found.
                            return new LayoutBarrierTransitBinding((ConstraintLayout) view, imageView, textView, progressBar, textView2, imageView2);
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup. The view's resources resolve i to its full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
