/*
 * Inflates and binds a transparent loading spinner list item and keeps only its root LinearLayout.
 * inflate passes the inflated view to bind, which checks that the info layout and the progress bar
 * exist before wrapping the root with variant 1. getRoot and getLinearLayout both return that
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsano.app.standalone.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import androidx.viewbinding.ViewBinding;

public final class LoadingSpinnerBinding implements ViewBinding {
    // Tells which of the layouts sharing this class the binding was built for
    public final int variant;
    public final LinearLayout infoLayout;

    public static LoadingSpinnerBinding bind(View view) {
        int i = R.id.infoLayout;
        // Both children are only checked for presence and then dropped, so a layout missing either
        // one fails here even though no field keeps them.
        if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.infoLayout)) != null) {
            i = R.id.loadingProgress;
            if (((MaterialProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.loadingProgress)) != null) {
                // The root view itself is cast and stored as infoLayout; the child found under
                // R.id.infoLayout is not what gets stored.
                return new LoadingSpinnerBinding((LinearLayout) view, 1);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LoadingSpinnerBinding inflate(LayoutInflater layoutInflater, RecyclerView recyclerView) {
        // Inflated without attaching, so the RecyclerView is unchanged until it adds the item
        // itself.
        return bind(layoutInflater.inflate(R.layout.view_layout_generic_loading_spinner_transparent_item, recyclerView, false));
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            default:
                return this.infoLayout;
        }
    }

    public LoadingSpinnerBinding(LinearLayout linearLayout, int i) {
        this.variant = i;
        this.infoLayout = linearLayout;
    }

    public final LinearLayout getLinearLayout() {
        return this.infoLayout;
    }
}
