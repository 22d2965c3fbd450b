/*
 * Holds the views of the forgotten-password screen, built from
 * R.layout.activity_forgotten_password. inflate builds the layout and passes its root to bind.
 * bind resolves the five required children, or throws naming the first one absent, before the
 * private constructor stores them. getRoot and getInputLayout are plain getters over the stored
 * views.
 */
package com.lorsano.app.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorsano.app.standalone.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/** Views of activity_forgotten_password. */
public final class ActivityForgottenPasswordBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so the layout's top-level element must be one.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout chooseCard;
    /**
     * getInputLayout returns this same instance, so code holding the binding through either name
     * changes one view.
     */
    public final TextInputLayout emailInputLayout;
    public final Button loginButton;
    public final TextInputEditText loginNameEdit;
    public final MaterialProgressBar loginProgress;

    private ActivityForgottenPasswordBinding(ConstraintLayout rootView, LinearLayout chooseCard,
            TextInputLayout emailInputLayout, Button loginButton, TextInputEditText loginNameEdit,
            MaterialProgressBar loginProgress) {
        this.rootView = rootView;
        this.chooseCard = chooseCard;
        this.emailInputLayout = emailInputLayout;
        this.loginButton = loginButton;
        this.loginNameEdit = loginNameEdit;
        this.loginProgress = loginProgress;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The login name's layout, under the name the shared observer (AppObserver) reads. */
    public TextInputLayout getInputLayout() {
        return emailInputLayout;
    }

    public static ActivityForgottenPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and then adds the root by hand, so the parent's layout params apply while
     * bind receives the inflated root. If attachToParent is true, parent must not be null.
     */
    public static ActivityForgottenPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_forgotten_password, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks run chooseCard, emailInputLayout, loginButton, loginNameEdit, loginProgress. Because
     * id is updated before each lookup, the exception names the first view missing in that order.
     * Example: with only loginNameEdit absent, the error names loginNameEdit even if loginProgress
     * is missing too.
     */
    public static ActivityForgottenPasswordBinding bind(View rootView) {
        int id = R.id.chooseCard;
        LinearLayout chooseCard = ViewBindings.findChildViewById(rootView, id);
        if (chooseCard != null) {
            id = R.id.emailInputLayout;
            TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailInputLayout != null) {
                id = R.id.loginButton;
                Button loginButton = ViewBindings.findChildViewById(rootView, id);
                if (loginButton != null) {
                    id = R.id.loginNameEdit;
                    TextInputEditText loginNameEdit = ViewBindings.findChildViewById(rootView, id);
                    if (loginNameEdit != null) {
                        id = R.id.loginProgress;
                        MaterialProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
                        if (loginProgress != null) {
                            return new ActivityForgottenPasswordBinding((ConstraintLayout) rootView, chooseCard,
                                    emailInputLayout, loginButton, loginNameEdit, loginProgress);
                        }
                    }
                }
            }
        }
        // Only reached through a null lookup; the message carries the resource name of the ID in
        // id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
