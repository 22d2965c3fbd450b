/*
 * Pairs a LinearLayout root with one inner LinearLayout in a minimal ViewBinding; both come from
 * the constructor, and getRoot returns the root unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TwoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout eventTypes;

  public TwoLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout eventTypes) {
    this.rootView = rootView;
    this.eventTypes = eventTypes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
