/*
 * Wraps a ConstraintLayout holding one required-marker TextView, built through bind from an
 * existing view or directly through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;

public final class RequiredLabelBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;
    public final TextView requiredLabel;

    /**
     * Searches rootView's children for requiredLabel and throws a NullPointerException naming that
     * id if it is absent; rootView itself must be a ConstraintLayout for the cast below.
     */
    public static RequiredLabelBinding bind(View rootView) {
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.requiredLabel);
        if (textView == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.requiredLabel);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Bindings made by bind carry variant 2.
        return new RequiredLabelBinding((ConstraintLayout) rootView, textView, 2);
    }

    public RequiredLabelBinding(ConstraintLayout constraintLayout, TextView textView, int i) {
        this.variant = i;
        this.root = constraintLayout;
        this.requiredLabel = textView;
    }

    public final ConstraintLayout getLayout() {
        return this.root;
    }

    @Override
    public final View getRoot() {
        ConstraintLayout constraintLayout = this.root;
        // Every variant returns the same root, so variant never changes the result.
        switch (this.variant) {
            default:
                return constraintLayout;
        }
    }
}
