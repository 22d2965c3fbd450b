/*
 * Wraps a detail row's root view without looking up any children. bind accepts any view, and the
 * private constructor makes bind the only entry.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DetailRowBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private DetailRowBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailRowBinding bind(@NonNull View view) {
        return new DetailRowBinding(view);
    }
}
