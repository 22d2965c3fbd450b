/*
 * Wraps an already inflated section view as a ViewBinding. bind performs no lookup and cannot fail
 * for missing children, and getRoot returns the exact view passed in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListSectionBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private ListSectionBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListSectionBinding bind(@NonNull View view) {
        return new ListSectionBinding(view);
    }
}
