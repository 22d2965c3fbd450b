package app.ui.binding;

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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Holds the views of one of two layouts. The constructor used sets kind, and the field types are
 * widened to View or ViewGroup so that both layouts fit.
 */
public final class EventDetailBinding implements ViewBinding {

    // Layout variant held by this binding, set by the constructor used
    public final int kind;

    public final ConstraintLayout rootLayout;

    public final ImageView iconPrimary;

    public final ImageView iconSecondary;

    public final View firstView;

    public final View secondView;

    public final ViewGroup containerOne;

    public final ViewGroup containerTwo;

    public final View thirdView;

    public final View fourthView;

    public final View fifthView;

    public final View sixthView;

    public final EditText inputField;

    public final View seventhView;

    public final View eighthView;

    /**
     * Builds the variant that uses spinners and an image, with kind 1. Parameter names follow the
     * shared fields, not the widgets, so positions must match the callers exactly.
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
     * Builds the variant with text input layouts, buttons, a progress bar and a check box, with
     * kind 0. Parameters come in a different order than in the other constructor, so check types
     * when adding arguments.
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
     * Both variants have a ConstraintLayout root, so every kind returns the same field. A new
     * variant with another root type needs its own case here.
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
}
