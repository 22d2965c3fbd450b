/*
 * Holds the views of layouts that share one binding class, with kind choosing how the shared root
 * is typed. The constructor stores every reference as given, and getRoot and asCoordinatorLayout
 * then cast root according to kind, so the kind passed in must match the real root class.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the binding was made for.
  public final int kind;
  public final ViewGroup root;
  /**
   * Typed Object, so a caller has to cast it, and that cast is only checked at run time.
   */
  public final Object box_rightLevel2Value;
  public final Object firstRater_userDetailContainer;
  public final Object secondRater_text;
  public final View secondProgressBackground;

  /**
   * Casts root to CoordinatorLayout for every kind, including kind 0, whose getRoot treats root as
   * a LinearLayout; on a kind-0 binding with a LinearLayout root this throws ClassCastException.
   */
  public final CoordinatorLayout asCoordinatorLayout() {
    switch (kind) {
      case 1:
      return (CoordinatorLayout) root;
      default:
      return (CoordinatorLayout) root;
    }
  }

  @Override
  public final View getRoot() {
    // Kind 0 returns root as a LinearLayout, while kind 1 and any other value go through
    // asCoordinatorLayout, so kind 3, for example, needs a CoordinatorLayout root.
    switch (kind) {
      case 0:
      return (LinearLayout) root;
      case 1:
      return asCoordinatorLayout();
      default:
      return asCoordinatorLayout();
    }
  }

  public CoordinatorBinding(ViewGroup root, Object box_rightLevel2Value,
      Object firstRater_userDetailContainer, Object secondRater_text,
      View secondProgressBackground, int kind) {
    this.kind = kind;
    this.root = root;
    this.box_rightLevel2Value = box_rightLevel2Value;
    this.firstRater_userDetailContainer = firstRater_userDetailContainer;
    this.secondRater_text = secondRater_text;
    this.secondProgressBackground = secondProgressBackground;
  }
}
