/*
 * Binds views from two layouts into one type, and variant records which one it holds. bind looks
 * up a Button with id navigationContextButton under a ConstraintLayout root and yields variant 1.
 * bindDownloadButton looks up an ImageView with id downloadButton under a LinearLayout root and
 * yields variant 2. getRoot casts the stored root back to match the variant. Either factory throws
 * NullPointerException naming the resource when its child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;

public final class NavigationButtonsBinding implements ViewBinding {
  // Tells which of the merged layouts this binding holds
  public final int variant;

  public final ViewGroup rootView;

  public final Object navigationContextButton;

  public final View downloadButton;

  /**
   * General constructor in which the caller picks the variant; getRoot relies on it to choose the
   * cast, so a wrong value there causes a ClassCastException.
   */
  public NavigationButtonsBinding(ViewGroup rootView, Object navigationContextButton,
      View downloadButton, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.navigationContextButton = navigationContextButton;
    this.downloadButton = downloadButton;
  }

  public NavigationButtonsBinding(LinearLayout rootView, ImageView downloadButton,
      LinearLayout navigationContextButton) {
    this.variant = 2;
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.navigationContextButton = navigationContextButton;
  }

  public final LinearLayout getRootLayout() {
    return (LinearLayout) rootView;
  }

  /**
   * Variant 1 has a ConstraintLayout root; every other value goes through getRootLayout and must
   * hold a LinearLayout.
   */
  @Override
  public final View getRoot() {
    switch (variant) {
      case 1:
        return (ConstraintLayout) rootView;
      default:
        return getRootLayout();
    }
  }

  public static NavigationButtonsBinding bind(View rootView) {
    Button navigationContextButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.navigationContextButton);
    if (navigationContextButton == null) {
      String missingId = rootView.getResources().getResourceName(R.id.navigationContextButton);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ConstraintLayout layout = (ConstraintLayout) rootView;

    // The root itself fills downloadButton, so in variant 1 that field and rootView are the same
    // view.
    return new NavigationButtonsBinding(layout, navigationContextButton, layout, 1);
  }

  public static NavigationButtonsBinding bindDownloadButton(View rootView) {
    ImageView downloadButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.downloadButton);
    if (downloadButton == null) {
      String missingId = rootView.getResources().getResourceName(R.id.downloadButton);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    LinearLayout layout = (LinearLayout) rootView;

    // The mirror of bind: here the root LinearLayout fills navigationContextButton, and the
    // ImageView fills downloadButton.
    return new NavigationButtonsBinding(layout, downloadButton, layout);
  }
}
