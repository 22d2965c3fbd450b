/*
 * Binds rows that share one class across several layouts, with kind choosing how root is cast.
 * bind builds the kind-2 variant from a ConstraintLayout, and getRoot returns it through the
 * ConstraintLayout branch, while kinds 0 and 1 expect a LinearLayout root and go through
 * asLinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;

public final class WeatherItemBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the binding was made for.
  public final int kind;
  public final ViewGroup root;
  /**
   * Typed Object, which lets bind place the titleLabel TextView here.
   */
  public final Object deleteLayout;
  public final TextView lengthLabel;
  public final View lengthValue;

  public WeatherItemBinding(ViewGroup root, Object deleteLayout, TextView lengthLabel,
      View lengthValue, int kind) {
    this.kind = kind;
    this.root = root;
    this.deleteLayout = deleteLayout;
    this.lengthLabel = lengthLabel;
    this.lengthValue = lengthValue;
  }

  /**
   * Looks up titleLabel, valueLabel and weatherIcon in that order, recording each id first so the
   * exception names the first one missing. The found views go into deleteLayout, lengthLabel and
   * lengthValue respectively, so callers reach titleLabel through deleteLayout.
   */
  public static WeatherItemBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.titleLabel;
      TextView titleLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleLabel);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.valueLabel;
      TextView valueLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.valueLabel);
      if (valueLabel == null) {
        break missingId;
      }

      id = R.id.weatherIcon;
      ImageView weatherIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.weatherIcon);
      if (weatherIcon == null) {
        break missingId;
      }

      // The view passed in must be a ConstraintLayout, or this cast throws ClassCastException
      // after all three lookups have succeeded.
      androidx.constraintlayout.widget.ConstraintLayout rootView = (androidx.constraintlayout.widget.ConstraintLayout) view;
      // Kind 2 sends getRoot to its default branch, which matches this ConstraintLayout root.
      return new WeatherItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, titleLabel, valueLabel, weatherIcon, 2);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Casts root to LinearLayout for every kind, so calling it on a binding made by bind (kind 2)
   * throws ClassCastException.
   */
  public final LinearLayout asLinearLayout() {
    switch (kind) {
      case 0:
      return (LinearLayout) root;
      default:
      return (LinearLayout) root;
    }
  }

  @Override
  public final View getRoot() {
    // Kinds 0 and 1 return root as a LinearLayout; any other kind, including 2 from bind, returns
    // root as a ConstraintLayout.
    switch (kind) {
      case 0:
      return asLinearLayout();
      case 1:
      return asLinearLayout();
      default:
      return (ConstraintLayout) root;
    }
  }
}
