/*
 * Holds the views of the change-password screen so callers reach them as fields instead of looking
 * them up by ID. inflate builds R.layout.activity_change_password and hands the root to bind. bind
 * looks up each required child in a fixed order and throws on the first one that is absent. Only
 * when all are found does it run the private constructor, so every field of a returned binding is
 * non-null. getRoot returns the ConstraintLayout the layout inflates to.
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

/** Views of activity_change_password. */
public final class ActivityChangePasswordBinding implements ViewBinding {
    /**
     * bind casts the given view to ConstraintLayout, so a layout whose root is another type fails
     * with ClassCastException rather than the missing-view exception.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout chooseCard;
    public final Button loginButton;
    public final MaterialProgressBar loginProgress;
    public final TextInputEditText passwordAgainEdit;
    public final TextInputLayout passwordAgainEditTextLayout;
    public final TextInputEditText passwordEdit;
    public final TextInputLayout passwordEditTextLayout;

    private ActivityChangePasswordBinding(ConstraintLayout rootView, LinearLayout chooseCard, Button loginButton,
            MaterialProgressBar loginProgress, TextInputEditText passwordAgainEdit,
            TextInputLayout passwordAgainEditTextLayout, TextInputEditText passwordEdit,
            TextInputLayout passwordEditTextLayout) {
        this.rootView = rootView;
        this.chooseCard = chooseCard;
        this.loginButton = loginButton;
        this.loginProgress = loginProgress;
        this.passwordAgainEdit = passwordAgainEdit;
        this.passwordAgainEditTextLayout = passwordAgainEditTextLayout;
        this.passwordEdit = passwordEdit;
        this.passwordEditTextLayout = passwordEditTextLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Use this form when the result becomes an activity's content view: with no parent the root
     * gets no parent layout params and is not attached anywhere.
     */
    public static ActivityChangePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false and the root is added by hand. That way the
     * parent still supplies layout params, while inflate returns the inflated root, which is what
     * bind needs, rather than the parent. attachToParent true requires a non-null parent, because
     * addView is called on it.
     */
    public static ActivityChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_change_password, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * id always holds the ID of the lookup in progress, so when a lookup returns null the
     * exception names that view. The order runs chooseCard, loginButton, loginProgress,
     * passwordAgainEdit, passwordAgainEditTextLayout, passwordEdit, passwordEditTextLayout.
     * ViewBindings.findChildViewById searches only the root's descendants, so a root that is not a
     * ViewGroup finds nothing and fails at chooseCard.
     */
    public static ActivityChangePasswordBinding bind(View rootView) {
        int id = R.id.chooseCard;
        LinearLayout chooseCard = ViewBindings.findChildViewById(rootView, id);
        if (chooseCard != null) {
            id = R.id.loginButton;
            Button loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton != null) {
                id = R.id.loginProgress;
                MaterialProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
                if (loginProgress != null) {
                    id = R.id.passwordAgainEdit;
                    TextInputEditText passwordAgainEdit = ViewBindings.findChildViewById(rootView, id);
                    if (passwordAgainEdit != null) {
                        id = R.id.passwordAgainEditTextLayout;
                        TextInputLayout passwordAgainEditTextLayout = ViewBindings.findChildViewById(rootView, id);
                        if (passwordAgainEditTextLayout != null) {
                            id = R.id.passwordEdit;
                            TextInputEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
                            if (passwordEdit != null) {
                                id = R.id.passwordEditTextLayout;
                                TextInputLayout passwordEditTextLayout = ViewBindings.findChildViewById(rootView, id);
                                if (passwordEditTextLayout != null) {
                                    return new ActivityChangePasswordBinding((ConstraintLayout) rootView, chooseCard,
                                            loginButton, loginProgress, passwordAgainEdit, passwordAgainEditTextLayout,
                                            passwordEdit, passwordEditTextLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the int ID into its
        // resource name for the message, and it throws Resources.NotFoundException itself if the
        // ID is not a known resource.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
