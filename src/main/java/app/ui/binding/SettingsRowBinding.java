/*
 * Holds the views of one settings row under a LinearLayout root, plus a nested
 * GenericRecyclerLastItemBinding; every field is fixed at construction, and getRoot returns the
 * root with no cast or variant check.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SettingsRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds a nested binding object rather than a View, unlike every other field here.
   */
  @NonNull
  public final GenericRecyclerLastItemBinding actionSearchLayout;

  @NonNull
  public final LinearLayout actionSettingsIcon;

  @NonNull
  public final ImageView actionSettingsImage;

  @NonNull
  public final TextView actionSettingsTxt;

  @NonNull
  public final Switch actionSettingsSwitch;

  @NonNull
  public final ImageView actionSettingsArrow;

  @NonNull
  public final ImageView actionSettingsInfoImage;

  /**
   * Stores each argument as given and does no lookup, so the caller must already have found every
   * view.
   */
  public SettingsRowBinding(@NonNull LinearLayout rootView,
      @NonNull GenericRecyclerLastItemBinding actionSearchLayout,
      @NonNull LinearLayout actionSettingsIcon, @NonNull ImageView actionSettingsImage,
      @NonNull TextView actionSettingsTxt, @NonNull Switch actionSettingsSwitch,
      @NonNull ImageView actionSettingsArrow, @NonNull ImageView actionSettingsInfoImage) {
    this.rootView = rootView;
    this.actionSearchLayout = actionSearchLayout;
    this.actionSettingsIcon = actionSettingsIcon;
    this.actionSettingsImage = actionSettingsImage;
    this.actionSettingsTxt = actionSettingsTxt;
    this.actionSettingsSwitch = actionSettingsSwitch;
    this.actionSettingsArrow = actionSettingsArrow;
    this.actionSettingsInfoImage = actionSettingsInfoImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
