/*
 * Holds a status row's container, icon and text, and reports the container as its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class IconRowBinding implements ViewBinding {
  /**
   * Stored as passed but not used for dispatch: getRoot returns eventMainContainer whatever kind
   * is.
   */
  public final int kind;
  public final LinearLayout eventMainContainer;
  public final ImageView statusIcon;
  public final TextView statusTextView;

  public IconRowBinding(LinearLayout eventMainContainer, ImageView statusIcon,
      TextView statusTextView, int kind) {
    this.kind = kind;
    this.eventMainContainer = eventMainContainer;
    this.statusIcon = statusIcon;
    this.statusTextView = statusTextView;
  }

  @Override
  public final View getRoot() {
    switch (kind) {
      default:
      return eventMainContainer;
    }
  }
}
