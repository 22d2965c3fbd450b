/*
 * Holds one of several layouts under shared, loosely typed field names, with the variant deciding
 * which field is the root and what type it has. Variants 0, 2 and 3 come from constructors with
 * fixed view types, while the first constructor lets the caller pick the variant. getRoot returns
 * layout for variants 0, 1 and any unmapped value, and returns linearLayout for variants 2 and 3.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class ScreenLayoutBinding implements ViewBinding {
  // Selects which of the merged layouts this instance holds.
  public final int variant;
  public final ViewGroup layout;
  public final Object image;
  public final View view;
  public final Object container;
  public final Object content;
  public final Object child;
  public final Object linearLayout;

  /**
   * With this constructor the variant must match what the fields hold. For variant 1, layout must
   * be a CoordinatorLayout. For 2 or 3, linearLayout must be a LinearLayout. For any other value,
   * layout must be a ConstraintLayout. Otherwise getRoot throws ClassCastException.
   */
  public ScreenLayoutBinding(
      ViewGroup layout,
      Object image,
      View view,
      Object container,
      ViewGroup content,
      Object child,
      Object linearLayout,
      int variant
  ) {
    this.variant = variant;
    this.layout = layout;
    this.image = image;
    this.view = view;
    this.container = container;
    this.content = content;
    this.child = child;
    this.linearLayout = linearLayout;
  }

  /**
   * Every branch reads linearLayout, not layout, so this works for any variant whose linearLayout
   * field holds a LinearLayout.
   */
  public final LinearLayout asLinearLayout() {
    switch (variant) {
      case 2:
        return (LinearLayout) linearLayout;
      default:
        return (LinearLayout) linearLayout;
    }
  }

  /**
   * Both branches cast layout, so this throws ClassCastException when layout holds something other
   * than a ConstraintLayout, such as a CoordinatorLayout under variant 1.
   */
  public final ConstraintLayout asConstraintLayout() {
    switch (variant) {
      case 0:
        return (ConstraintLayout) layout;
      default:
        return (ConstraintLayout) layout;
    }
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return asConstraintLayout();
      case 1:
        return (CoordinatorLayout) layout;
      case 2:
        return asLinearLayout();
      case 3:
        return asLinearLayout();
      default:
        return asConstraintLayout();
    }
  }

  public ScreenLayoutBinding(
      LinearLayout linearLayout,
      LinearLayout image,
      Button view,
      LinearLayout container,
      Button content,
      EditText child,
      ConstraintLayout layout
  ) {
    // Variant 2 makes getRoot return linearLayout; layout is still kept, as a child reference.
    this.variant = 2;
    this.linearLayout = linearLayout;
    this.image = image;
    this.view = view;
    this.container = container;
    this.content = content;
    this.child = child;
    this.layout = layout;
  }

  public ScreenLayoutBinding(
      LinearLayout linearLayout,
      TextView view,
      Switch container,
      SwitchRowBinding content,
      ConstraintLayout layout,
      LinearLayout child,
      ImageView image
  ) {
    // Variant 3 also resolves the root to linearLayout; content here holds a nested
    // SwitchRowBinding rather than a view.
    this.variant = 3;
    this.linearLayout = linearLayout;
    this.view = view;
    this.container = container;
    this.content = content;
    this.layout = layout;
    this.child = child;
    this.image = image;
  }

  public ScreenLayoutBinding(
      ConstraintLayout layout,
      ImageView image,
      FragmentContainerView container,
      ComposeView content,
      View child,
      LinearLayout linearLayout,
      ImageView view
  ) {
    this.variant = 0;
    this.layout = layout;
    this.image = image;
    this.container = container;
    this.content = content;
    this.child = child;
    this.linearLayout = linearLayout;
    this.view = view;
  }
}
