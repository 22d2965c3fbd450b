/*
 * Binds two different layouts through one class: a ConstraintLayout sheet (viewType 0) and a
 * CoordinatorLayout verify-password sheet (viewType 1). Each constructor fixes viewType and fills
 * the same general slots with different widget types. bind looks up the viewType 1 views by id in
 * a fixed order and throws naming the first id not found; otherwise it passes them to the
 * CoordinatorLayout constructor. getRoot casts rootGroup according to viewType, and the typed
 * getters cast the viewType 1 slots back to their real classes, so slot names say little about
 * contents.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsano.app.standalone.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class DialogFormBinding implements ViewBinding {

  /**
   * Either 0 or 1, set by whichever constructor ran; getRoot and the meaning of every slot depend
   * on it.
   */
  public final int viewType;

  @NonNull public final ViewGroup rootGroup;

  @NonNull public final View iconView;

  /**
   * Typed Object because viewType 0 stores an ImageView here while viewType 1 stores a
   * ToolbarBinding, which is not a View.
   */
  @NonNull public final Object holder;

  @NonNull public final View secondIcon;

  @NonNull public final View fourthIcon;

  @NonNull public final View fifthIcon;

  @NonNull public final View thirdView;

  /**
   * Holds a Guideline in viewType 0 and the MaterialProgressBar in viewType 1; it is typed View so
   * it can hold both.
   */
  @NonNull public final View guideline;

  @NonNull public final ImageView logoImage;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final TextView firstLabel;

  @NonNull public final TextView secondLabel;

  @NonNull public final TextView headingLabel;

  @NonNull public final TextView thirdLabel;

  @NonNull public final ViewGroup secondRoot;

  /** The verify-password sheet's two layouts whose ids start upper-case; null in viewType 0. */
  public final LinearLayout PasswordCredentialsLayout;

  /**
   * Same object as secondRoot in viewType 1, so changes through either name act on one
   * TextInputLayout.
   */
  public final TextInputLayout PinEditTextLayout;

  /**
   * Builds the viewType 0 form: the two upper-case fields stay null and each argument goes to the
   * slot of the same name. The argument order differs from the field order, and same-typed
   * neighbours such as the ImageViews can be swapped without a compile error.
   */
  public DialogFormBinding(@NonNull ConstraintLayout rootGroupValue,
      @NonNull ImageView logoImageValue, @NonNull ImageView iconViewValue,
      @NonNull ImageView holderValue, @NonNull TextView thirdViewValue,
      @NonNull TextView headingLabelValue, @NonNull ImageView secondIconValue,
      @NonNull LinearLayout contentLayoutValue, @NonNull ConstraintLayout secondRootValue,
      @NonNull ImageView fourthIconValue, @NonNull ImageView fifthIconValue,
      @NonNull TextView firstLabelValue, @NonNull TextView secondLabelValue,
      @NonNull TextView thirdLabelValue, @NonNull Guideline guidelineValue) {
    viewType = 0;
    PasswordCredentialsLayout = null;
    PinEditTextLayout = null;
    rootGroup = rootGroupValue;
    logoImage = logoImageValue;
    iconView = iconViewValue;
    holder = holderValue;
    thirdView = thirdViewValue;
    headingLabel = headingLabelValue;
    secondIcon = secondIconValue;
    contentLayout = contentLayoutValue;
    secondRoot = secondRootValue;
    fourthIcon = fourthIconValue;
    fifthIcon = fifthIconValue;
    firstLabel = firstLabelValue;
    secondLabel = secondLabelValue;
    thirdLabel = thirdLabelValue;
    guideline = guidelineValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Any viewType other than 0 takes the CoordinatorLayout branch; either cast throws
    // ClassCastException if rootGroup is not really of that class.
    switch (viewType) {
      case 0:
        return (ConstraintLayout) rootGroup;
      default:
        return (CoordinatorLayout) rootGroup;
    }
  }

  /**
   * Builds the viewType 1 form. PasswordCredentialsLayout and contentLayout receive the same
   * LinearLayout, and PinEditTextLayout and secondRoot the same TextInputLayout. The remaining
   * views land in slots named for viewType 0, for example the biometric ImageView in logoImage and
   * the password verify Button in headingLabel.
   */
  public DialogFormBinding(@NonNull CoordinatorLayout rootGroupValue,
      @NonNull LinearLayout contentLayoutValue, @NonNull TextInputLayout secondRootValue,
      @NonNull ImageView logoImageValue, @NonNull TextInputLayout iconViewValue,
      @NonNull ToolbarBinding holderValue, @NonNull LinearLayout secondIconValue,
      @NonNull TextInputEditText fourthIconValue, @NonNull TextInputEditText fifthIconValue,
      @NonNull TextInputLayout thirdViewValue, @NonNull Button headingLabelValue,
      @NonNull TextInputEditText firstLabelValue, @NonNull Button secondLabelValue,
      @NonNull Button thirdLabelValue, @NonNull MaterialProgressBar guidelineValue) {
    viewType = 1;
    PasswordCredentialsLayout = contentLayoutValue;
    PinEditTextLayout = secondRootValue;
    rootGroup = rootGroupValue;
    contentLayout = contentLayoutValue;
    secondRoot = secondRootValue;
    logoImage = logoImageValue;
    iconView = iconViewValue;
    holder = holderValue;
    secondIcon = secondIconValue;
    fourthIcon = fourthIconValue;
    fifthIcon = fifthIconValue;
    thirdView = thirdViewValue;
    headingLabel = headingLabelValue;
    firstLabel = firstLabelValue;
    secondLabel = secondLabelValue;
    thirdLabel = thirdLabelValue;
    guideline = guidelineValue;
  }

  /** Binds the verify-password sheet (the CoordinatorLayout variant, viewType 1). */
  @NonNull
  public static DialogFormBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a lookup returns null and control falls out of
    // the nested ifs it names the first view not found; with PasswordCredentialsLayout present but
    // PinEditTextLayout absent, the message reports PinEditTextLayout.
    int id = R.id.PasswordCredentialsLayout;
    LinearLayout passwordCredentialsLayout = ViewBindings.findChildViewById(rootView, id);
    if (passwordCredentialsLayout != null) {
      id = R.id.PinEditTextLayout;
      TextInputLayout pinEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinEditTextLayout != null) {
        id = R.id.biometricVerifyButton;
        ImageView biometricVerifyButton = ViewBindings.findChildViewById(rootView, id);
        if (biometricVerifyButton != null) {
          id = R.id.emailInputLayout;
          TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
          if (emailInputLayout != null) {
            id = R.id.headerRootLayout;
            View headerRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerRootLayout != null) {
              // The header becomes a nested ToolbarBinding at once, so the constructor receives a
              // binding rather than the raw view.
              ToolbarBinding header = ToolbarBinding.bind(headerRootLayout);
              id = R.id.layoutManualVerify;
              LinearLayout layoutManualVerify = ViewBindings.findChildViewById(rootView, id);
              if (layoutManualVerify != null) {
                id = R.id.nameEdit;
                TextInputEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
                if (nameEdit != null) {
                  id = R.id.passwordEdit;
                  TextInputEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
                  if (passwordEdit != null) {
                    id = R.id.passwordEditTextLayout;
                    TextInputLayout passwordEditTextLayout = ViewBindings.findChildViewById(rootView, id);
                    if (passwordEditTextLayout != null) {
                      id = R.id.passwordVerifyButton;
                      Button passwordVerifyButton = ViewBindings.findChildViewById(rootView, id);
                      if (passwordVerifyButton != null) {
                        id = R.id.pinEdit;
                        TextInputEditText pinEdit = ViewBindings.findChildViewById(rootView, id);
                        if (pinEdit != null) {
                          id = R.id.pinVerifyButton;
                          Button pinVerifyButton = ViewBindings.findChildViewById(rootView, id);
                          if (pinVerifyButton != null) {
                            id = R.id.verifyButton;
                            Button verifyButton = ViewBindings.findChildViewById(rootView, id);
                            if (verifyButton != null) {
                              id = R.id.verifyProgress;
                              MaterialProgressBar verifyProgress = ViewBindings.findChildViewById(rootView, id);
                              if (verifyProgress != null) {
                                // Reached only when every lookup succeeds; rootView must itself be
                                // a CoordinatorLayout, or this cast throws ClassCastException
                                // instead of the missing-view error.
                                return new DialogFormBinding((CoordinatorLayout) rootView, passwordCredentialsLayout,
                                    pinEditTextLayout, biometricVerifyButton, emailInputLayout, header, layoutManualVerify,
                                    nameEdit, passwordEdit, passwordEditTextLayout, passwordVerifyButton, pinEdit,
                                    pinVerifyButton, verifyButton, verifyProgress);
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
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; the
    // exception type is NullPointerException although nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }

  // The verify-password sheet's views under their own names (viewType 1)

  public ImageView getBiometricVerifyButton() {
    // All twelve getters read viewType 1 slots. On a viewType 0 binding every one except this
    // first throws ClassCastException, and this one returns the logoImage view instead.
    return logoImage;
  }

  public TextInputLayout getEmailInputLayout() {
    return (TextInputLayout) iconView;
  }

  public ToolbarBinding getHeaderRootLayout() {
    return (ToolbarBinding) holder;
  }

  public LinearLayout getLayoutManualVerify() {
    return (LinearLayout) secondIcon;
  }

  public TextInputEditText getNameEdit() {
    return (TextInputEditText) fourthIcon;
  }

  public TextInputEditText getPasswordEdit() {
    return (TextInputEditText) fifthIcon;
  }

  public TextInputLayout getPasswordEditTextLayout() {
    return (TextInputLayout) thirdView;
  }

  public Button getPasswordVerifyButton() {
    // headingLabel is typed TextView, which Button extends, so the viewType 1 constructor can
    // store the Button there and this cast recovers it.
    return (Button) headingLabel;
  }

  public TextInputEditText getPinEdit() {
    return (TextInputEditText) firstLabel;
  }

  public Button getPinVerifyButton() {
    return (Button) secondLabel;
  }

  public Button getVerifyButton() {
    return (Button) thirdLabel;
  }

  public MaterialProgressBar getVerifyProgress() {
    // guideline holds the progress bar in viewType 1, and the cast is what gives back its
    // MaterialProgressBar methods.
    return (MaterialProgressBar) guideline;
  }
}
