/*
 * Binds the views of the login layout and exposes them through getters named after the layout's
 * view IDs, laid over generically named fields. inflate inflates R.layout.activity_login,
 * optionally adds it to a parent, and hands the root to bind. bind looks up thirteen required
 * children and builds a kind 0 binding. A second constructor fills the same fields with a
 * different set of widgets as kind 1. The named getters cast to the kind 0 types, so they are
 * meant for kind 0 bindings; both kinds share a ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsano.app.standalone.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class EventDetailBinding implements ViewBinding {

    // Layout variant held by this binding, set by the constructor used
    public final int kind;

    /**
     * Typed ConstraintLayout directly because both constructors take one, so getRoot and
     * getRootLayout need no cast.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Holds the biometric login button in kind 0; it is an ImageView in both kinds.
     */
    public final ImageView iconPrimary;

    /**
     * Holds imageLogo in kind 0. No named getter exists for it, so read this field directly.
     */
    public final ImageView iconSecondary;

    /**
     * A LinearLayout (chooseCard) in kind 0 but an ImageView in kind 1, hence the View type.
     */
    public final View firstView;

    /**
     * Holds loginContainer in kind 0 and a TextView in kind 1; like iconSecondary, it has no named
     * getter.
     */
    public final View secondView;

    /**
     * A TextInputLayout in kind 0, a ConstraintLayout in kind 1.
     */
    public final ViewGroup containerOne;

    public final ViewGroup containerTwo;

    public final View thirdView;

    public final View fourthView;

    public final View fifthView;

    public final View sixthView;

    /**
     * Typed EditText because kind 1 passes a plain EditText and kind 0 a TextInputEditText, which
     * extends it.
     */
    public final EditText inputField;

    public final View seventhView;

    public final View eighthView;

    /**
     * Kind 1 constructor: ImageViews, Spinners and ConstraintLayouts fill fields that kind 0 uses
     * for login widgets. Most named getters below therefore fail their casts on a binding built
     * here. getBiometricLoginButton is the exception, since it returns iconPrimary without a cast.
     */
    public EventDetailBinding(ConstraintLayout rootLayout, ImageView iconPrimary, ImageView iconSecondary,
            ImageView firstView, TextView secondView, ConstraintLayout containerOne, ConstraintLayout containerTwo,
            ConstraintLayout thirdView, Spinner fourthView, Spinner fifthView, ConstraintLayout sixthView,
            EditText inputField, ConstraintLayout seventhView, ImageView eighthView) {
        kind = 1;
        this.rootLayout = rootLayout;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.firstView = firstView;
        this.secondView = secondView;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.inputField = inputField;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
    }

    /**
     * The kind 0 constructor that bind uses. Its parameter order is not the field order, so the
     * mapping from view IDs to fields is set here, and the getters below mirror it.
     */
    public EventDetailBinding(ConstraintLayout rootLayout, ImageView iconPrimary, LinearLayout firstView,
            TextInputLayout containerOne, Button thirdView, ImageView iconSecondary, Button fourthView,
            LinearLayout secondView, TextInputEditText sixthView, MaterialProgressBar seventhView,
            TextInputEditText inputField, TextInputLayout containerTwo, Button fifthView, CheckBox eighthView) {
        kind = 0;
        this.rootLayout = rootLayout;
        this.iconPrimary = iconPrimary;
        this.firstView = firstView;
        this.containerOne = containerOne;
        this.thirdView = thirdView;
        this.iconSecondary = iconSecondary;
        this.fourthView = fourthView;
        this.secondView = secondView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.inputField = inputField;
        this.containerTwo = containerTwo;
        this.fifthView = fifthView;
        this.eighthView = eighthView;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * The switch has only a default branch, so every kind returns the same rootLayout.
     */
    @Override
    public final View getRoot() {
        int kind = this.kind;
        ConstraintLayout rootLayout = this.rootLayout;
        switch (kind) {
            default:
                return rootLayout;
        }
    }

    /** Inflates the login layout (the kind 0 variant). */
    public static EventDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout params, then adds the
     * root itself when attachToParent is true. parent must be non-null in that case, or addView
     * throws a NullPointerException.
     */
    public static EventDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Sets id before every lookup and checks each required child in a fixed order. The first null
     * leaves the nested ifs with id still naming that view, and control reaches the throw.
     * Example: if emailInputLayout is missing, id equals R.id.emailInputLayout and the message
     * names it, even if later views are missing too.
     */
    public static EventDetailBinding bind(View rootView) {
        int id = R.id.biometricLoginButton;
        ImageView biometricLoginButton = ViewBindings.findChildViewById(rootView, id);
        if (biometricLoginButton != null) {
            id = R.id.chooseCard;
            LinearLayout chooseCard = ViewBindings.findChildViewById(rootView, id);
            if (chooseCard != null) {
                id = R.id.emailInputLayout;
                TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
                if (emailInputLayout != null) {
                    id = R.id.forgottenPasswordButton;
                    Button forgottenPasswordButton = ViewBindings.findChildViewById(rootView, id);
                    if (forgottenPasswordButton != null) {
                        id = R.id.imageLogo;
                        ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
                        if (imageLogo != null) {
                            id = R.id.loginButton;
                            Button loginButton = ViewBindings.findChildViewById(rootView, id);
                            if (loginButton != null) {
                                id = R.id.loginContainer;
                                LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
                                if (loginContainer != null) {
                                    id = R.id.loginNameEdit;
                                    TextInputEditText loginNameEdit = ViewBindings.findChildViewById(rootView, id);
                                    if (loginNameEdit != null) {
                                        id = R.id.loginProgress;
                                        MaterialProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
                                        if (loginProgress != null) {
                                            id = R.id.passwordEdit;
                                            TextInputEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
                                            if (passwordEdit != null) {
                                                id = R.id.passwordEditTextLayout;
                                                TextInputLayout passwordEditTextLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (passwordEditTextLayout != null) {
                                                    id = R.id.pinLoginButton;
                                                    Button pinLoginButton = ViewBindings.findChildViewById(rootView, id);
                                                    if (pinLoginButton != null) {
                                                        id = R.id.rememberLoginBtn;
                                                        CheckBox rememberLoginBtn = ViewBindings.findChildViewById(rootView, id);
                                                        if (rememberLoginBtn != null) {
                                                            // The root cast happens only after all thirteen
                                                            // lookups succeed. A root that is not a
                                                            // ConstraintLayout therefore raises
                                                            // ClassCastException here, not the missing-view
                                                            // error.
                                                            return new EventDetailBinding((ConstraintLayout) rootView, biometricLoginButton,
                                                                    chooseCard, emailInputLayout, forgottenPasswordButton, imageLogo, loginButton,
                                                                    loginContainer, loginNameEdit, loginProgress, passwordEdit, passwordEditTextLayout,
                                                                    pinLoginButton, rememberLoginBtn);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns id into its full
        // package:type/entry name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // The login layout's views under their own names (kind 0)

    public final ImageView getBiometricLoginButton() {
        return iconPrimary;
    }

    /**
     * On a kind 1 binding, firstView is an ImageView, so this cast throws ClassCastException; the
     * same holds for the other casting getters.
     */
    public final LinearLayout getChooseCard() {
        return (LinearLayout) firstView;
    }

    public final TextInputLayout getEmailInputLayout() {
        return (TextInputLayout) containerOne;
    }

    public final Button getForgottenPasswordButton() {
        return (Button) thirdView;
    }

    public final Button getLoginButton() {
        return (Button) fourthView;
    }

    public final TextInputEditText getLoginNameEdit() {
        return (TextInputEditText) sixthView;
    }

    public final MaterialProgressBar getLoginProgress() {
        return (MaterialProgressBar) seventhView;
    }

    public final TextInputEditText getPasswordEdit() {
        return (TextInputEditText) inputField;
    }

    public final TextInputLayout getPasswordEditTextLayout() {
        return (TextInputLayout) containerTwo;
    }

    public final Button getPinLoginButton() {
        return (Button) fifthView;
    }

    public final CheckBox getRememberLoginBtn() {
        return (CheckBox) eighthView;
    }
}
