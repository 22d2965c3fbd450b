/*
 * Holds the views of several layouts behind one class, with kind telling getRoot which root class
 * to cast to. The fields are typed Object or View so each layout can supply different widgets, and
 * callers cast them according to kind.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchableRootBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the binding was made for.
  public final int kind;
  public final ViewGroup root;
  public final Object searchBox;
  public final Object searchBoxLabel;
  public final Object footer;
  public final View divider;
  public final Object beforeStartCheck;
  public final Object beforeStartLabel;
  public final Object searchBoxGroup;

  public SwitchableRootBinding(ViewGroup root, Object searchBox, Object searchBoxLabel,
      Object footer, View divider, Object beforeStartCheck, Object beforeStartLabel,
      Object searchBoxGroup, int kind) {
    this.kind = kind;
    this.root = root;
    this.searchBox = searchBox;
    this.searchBoxLabel = searchBoxLabel;
    this.footer = footer;
    this.divider = divider;
    this.beforeStartCheck = beforeStartCheck;
    this.beforeStartLabel = beforeStartLabel;
    this.searchBoxGroup = searchBoxGroup;
  }

  /**
   * Casts to LinearLayout for every kind, so it throws ClassCastException on the CoordinatorLayout
   * or ConstraintLayout roots that kind 4 and kinds 6 and above expect.
   */
  public final LinearLayout asLinearLayout() {
    switch (kind) {
      case 0:
      return (LinearLayout) root;
      case 1:
      return (LinearLayout) root;
      case 2:
      return (LinearLayout) root;
      case 3:
      return (LinearLayout) root;
      default:
      return (LinearLayout) root;
    }
  }

  @Override
  public final View getRoot() {
    // Kinds 0 to 3 and 5 return a LinearLayout, kind 4 a CoordinatorLayout, and any other value,
    // such as 6 or -1, a ConstraintLayout; the root passed to the constructor must match.
    switch (kind) {
      case 0:
      return asLinearLayout();
      case 1:
      return asLinearLayout();
      case 2:
      return asLinearLayout();
      case 3:
      return asLinearLayout();
      case 4:
      return (CoordinatorLayout) root;
      case 5:
      return asLinearLayout();
      default:
      return (ConstraintLayout) root;
    }
  }
}
