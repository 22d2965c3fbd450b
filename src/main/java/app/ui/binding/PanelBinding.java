/*
 * Holds one of two unrelated layouts under shared field names. Variant 0 is a LinearLayout row
 * with a nested binding, images and two text views. Variant 1 is a CoordinatorLayout screen with a
 * button, a list, a refresh layout and two nested bindings. Each constructor fixes the variant,
 * and getRoot casts rootLayout to the root type that variant was built with.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class PanelBinding implements ViewBinding {
  // Selects which of the merged layouts this instance holds.
  public final int variant;
  public final ViewGroup rootLayout;
  /**
   * An Object because variant 0 stores a PlainBinding here and variant 1 stores a
   * ConstraintLayout.
   */
  public final Object header;
  public final View icon;
  public final View container;
  public final Object title;
  public final Object subtitle;
  public final View image;

  public PanelBinding(
      LinearLayout rootLayout,
      PlainBinding header,
      ImageView icon,
      LinearLayout container,
      TextView title,
      TextView subtitle,
      ImageView image
  ) {
    this.variant = 0;
    this.rootLayout = rootLayout;
    this.header = header;
    this.icon = icon;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
    this.image = image;
  }

  @Override
  public final View getRoot() {
    // Any variant other than 0 gets the CoordinatorLayout cast; the only other variant the
    // constructors produce is 1.
    switch (variant) {
      case 0:
        return (LinearLayout) rootLayout;
      default:
        return (CoordinatorLayout) rootLayout;
    }
  }

  public PanelBinding(
      CoordinatorLayout rootLayout,
      FloatingActionButton container,
      ConstraintLayout header,
      RecyclerView icon,
      SwipeRefreshLayout image,
      ScreenStateBinding title,
      ScreenFooterBinding subtitle
  ) {
    this.variant = 1;
    this.rootLayout = rootLayout;
    this.container = container;
    this.header = header;
    this.icon = icon;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }
}
