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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * One class for two dialog layouts; the constructor used sets viewType, and fields hold different
 * widget kinds per layout.
 */
public final class DialogFormBinding implements ViewBinding {

  public final int viewType;

  @NonNull public final ViewGroup rootGroup;

  @NonNull public final View iconView;

  /**
   * Typed as Object because it holds an ImageView in one layout and a ToolbarBinding in the other.
   */
  @NonNull public final Object holder;

  @NonNull public final View secondIcon;

  @NonNull public final View fourthIcon;

  @NonNull public final View fifthIcon;

  @NonNull public final View thirdView;

  @NonNull public final View guideline;

  @NonNull public final ImageView logoImage;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final TextView firstLabel;

  @NonNull public final TextView secondLabel;

  @NonNull public final TextView headingLabel;

  @NonNull public final TextView thirdLabel;

  @NonNull public final ViewGroup secondRoot;

  /**
   * This form builds the ConstraintLayout variant and fixes viewType at 0.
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
    // Type 0 is the ConstraintLayout root; any other value, in practice only 1, is the
    // CoordinatorLayout root.
    switch (viewType) {
      case 0:
        return (ConstraintLayout) rootGroup;
      default:
        return (CoordinatorLayout) rootGroup;
    }
  }

  /**
   * This form builds the CoordinatorLayout variant and fixes viewType at 1; fields named as icons
   * or labels here hold inputs, buttons and a progress bar.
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
}
