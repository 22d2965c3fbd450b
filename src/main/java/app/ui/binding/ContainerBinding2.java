/*
 * Holds the views of one inflated layout in a ViewBinding whose real root type depends on an int
 * variant, so getRoot casts the stored ViewGroup to the type that variant expects.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding2 implements ViewBinding {
  /**
   * Chooses how root is cast: 0 reads it as a CoordinatorLayout, and every other value reads it as
   * a LinearLayout.
   */
  public final int variant;
  @NonNull
  public final ViewGroup root;

  /**
   * Typed Object, like secondaryView, so a caller casts before use; getExtraInfo and getTimeValue
   * cast these two fields to TextView.
   */
  @NonNull
  public final Object payload;

  @NonNull
  public final View view;

  @NonNull
  public final Object secondaryView;

  @NonNull
  public final View extra;

  public LinearLayout getLinearLayout() {
    switch (variant) {
      case 1:
        return (LinearLayout) root;
      default:
        return (LinearLayout) root;
    }
  }

  @NonNull
  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return (CoordinatorLayout) root;
      case 1:
        return getLinearLayout();
      default:
        return getLinearLayout();
    }
  }

  // Variant 2, a phone permit log row (WorkplacePhonePermitLogsAdapter).
  public TextView getExtraInfo() { return (TextView) payload; }
  public TextView getPerson() { return (TextView) view; }
  public TextView getTimeValue() { return (TextView) secondaryView; }
  public TextView getUnitNameValue() { return (TextView) extra; }

  /**
   * The caller must pass a root that matches variant, because getRoot casts without checking and a
   * mismatch throws ClassCastException.
   */
  public ContainerBinding2(ViewGroup root, Object payload, View view, Object secondaryView,
      View extra, int variant) {
    this.variant = variant;
    this.root = root;
    this.payload = payload;
    this.view = view;
    this.secondaryView = secondaryView;
    this.extra = extra;
  }
}
