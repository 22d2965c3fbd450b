/*
 * Holds a row made of a LinearLayout root with an icon and a label, and has no inflate or bind
 * method of its own. The two constructors take the same three views in different argument orders
 * and record variant 0 or 1 to match. getRoot returns rootLayout for either variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemRowBinding implements ViewBinding {
  // Selects which of the merged layouts this instance holds.
  public final int variant;
  public final LinearLayout rootLayout;
  public final ImageView icon;
  public final TextView label;

  public ItemRowBinding(
      LinearLayout rootLayout,
      ImageView icon,
      TextView label
  ) {
    this.variant = 0;
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.label = label;
  }

  public ItemRowBinding(
      LinearLayout rootLayout,
      TextView label,
      ImageView icon
  ) {
    this.variant = 1;
    this.rootLayout = rootLayout;
    this.label = label;
    this.icon = icon;
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      default:
        return rootLayout;
    }
  }
}
