/*
 * Wraps an already inflated footer view as a ViewBinding. bind does no child lookup and no check:
 * it stores the given view, and getRoot hands back that same instance.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListFooterBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private ListFooterBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListFooterBinding bind(@NonNull View view) {
        return new ListFooterBinding(view);
    }
}
