/*
 * Holds two ConstraintLayout references and returns the first from getRoot, so secondLayout is
 * reachable only through its own field; the constructor stores both unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoPaneBinding implements ViewBinding {

  @NonNull public final ConstraintLayout firstLayout;

  @NonNull public final ConstraintLayout secondLayout;

  public TwoPaneBinding(@NonNull ConstraintLayout firstLayoutView,
      @NonNull ConstraintLayout secondLayoutView) {
    this.firstLayout = firstLayoutView;
    this.secondLayout = secondLayoutView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return firstLayout;
  }
}
