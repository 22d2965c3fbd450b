/*
 * Binds a profile row rooted at a LinearLayout. One constructor takes kind and an untyped
 * mainScreenRootLayout; the other fixes kind at 1 and takes a CircleImageView in that slot. Both
 * asLinearLayout and getRoot return rootView for every kind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ProfileRowBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the binding was made for.
  public final int kind;
  public final LinearLayout rootView;
  public final TextView secondRater_prefix;
  /**
   * Object so it can hold the CircleImageView from the kind-1 constructor or whatever the general
   * constructor is given; cast it only after checking kind.
   */
  public final Object mainScreenRootLayout;
  public final TextView secondRater_postfix;
  public final View value_mainContainer;
  public final LinearLayout firstRater;

  /**
   * The caller supplies kind, and nothing here checks it against the views passed.
   */
  public ProfileRowBinding(LinearLayout rootView, Object mainScreenRootLayout,
      TextView secondRater_prefix, TextView secondRater_postfix, LinearLayout firstRater,
      View value_mainContainer, int kind) {
    this.kind = kind;
    this.rootView = rootView;
    this.mainScreenRootLayout = mainScreenRootLayout;
    this.secondRater_prefix = secondRater_prefix;
    this.secondRater_postfix = secondRater_postfix;
    this.firstRater = firstRater;
    this.value_mainContainer = value_mainContainer;
  }

  /**
   * Has no kind parameter and always sets kind 1; its arguments come in a different order from the
   * other constructor's, with secondRater_prefix second.
   */
  public ProfileRowBinding(LinearLayout rootView, TextView secondRater_prefix,
      CircleImageView mainScreenRootLayout, TextView secondRater_postfix, View value_mainContainer,
      LinearLayout firstRater) {
    this.kind = 1;
    this.rootView = rootView;
    this.secondRater_prefix = secondRater_prefix;
    this.mainScreenRootLayout = mainScreenRootLayout;
    this.secondRater_postfix = secondRater_postfix;
    this.value_mainContainer = value_mainContainer;
    this.firstRater = firstRater;
  }

  public final LinearLayout asLinearLayout() {
    return rootView;
  }

  @Override
  public final View getRoot() {
    switch (kind) {
      default:
      return rootView;
    }
  }
}
