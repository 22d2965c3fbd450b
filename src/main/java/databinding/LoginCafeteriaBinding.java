/*
 * Inflates the cafeteria login layout and keeps its root, which is the only view it holds. The
 * one-argument inflate forwards to the three-argument form, which in turn forwards to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;

/**
 * Binding of the cafeteria login layout; the login screen inflates it but binds none of its views.
 */
public final class LoginCafeteriaBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    private LoginCafeteriaBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LoginCafeteriaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginCafeteriaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_cafeteria, parent, false);
        if (attachToParent) {
            // Unlike the Kotlin bindings in this package, a true attachToParent with a null parent
            // throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginCafeteriaBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a ConstraintLayout fails this cast with ClassCastException.
        return new LoginCafeteriaBinding((ConstraintLayout) rootView);
    }
}
