/*
 * Wraps one row view whose root class varies. viewType picks the cast in getRoot: 0 gives
 * ConstraintLayout, 1 and 2 give LinearLayout, and anything else gives TextView. holder is stored
 * as given and never read here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemRowBinding2 implements ViewBinding {

  public final int viewType;

  @NonNull public final View itemView;

  @NonNull public final Object holder;

  public ItemRowBinding2(int viewTypeValue, @NonNull View itemViewValue,
      @NonNull Object holderValue) {
    viewType = viewTypeValue;
    itemView = itemViewValue;
    holder = holderValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (viewType) {
      case 0:
        return (ConstraintLayout) itemView;
      case 1:
        return asLinearLayout();
      case 2:
        return asLinearLayout();
      default:
        return (TextView) itemView;
    }
  }

  /**
   * Casts itemView to LinearLayout in both branches, so it throws whenever itemView is not a
   * LinearLayout, whatever viewType says.
   */
  @NonNull
  public LinearLayout asLinearLayout() {
    switch (viewType) {
      case 1:
        return (LinearLayout) itemView;
      default:
        return (LinearLayout) itemView;
    }
  }
}
