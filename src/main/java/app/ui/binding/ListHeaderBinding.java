/*
 * Wraps an already inflated header view as a ViewBinding. There is no inflate, so callers inflate
 * the layout themselves, and bind simply keeps the view for getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListHeaderBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private ListHeaderBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListHeaderBinding bind(@NonNull View view) {
        return new ListHeaderBinding(view);
    }
}
