/*
 * Binds a section made of a LinearLayout root holding an error TextView, a RecyclerView and a
 * MaterialProgressBar. Three constructors fix variant to 0, 1 or 2 and each takes different widget
 * types, which is why tagsContainer, tagsRecycleView and tagsProgress are typed as View. bind
 * builds variant 2. getRoot returns the LinearLayout root whatever the variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class TagsRecyclerBinding implements ViewBinding {
  // Tells which of the merged layouts this binding holds
  public final int variant;

  public final LinearLayout rootView;

  public final View tagsContainer;

  public final View tagsRecycleView;

  public final TextView tagsErrorText;

  public final View tagsProgress;

  /**
   * Variant 0: both tagsContainer and tagsRecycleView hold ImageViews here.
   */
  public TagsRecyclerBinding(LinearLayout rootView, ImageView tagsContainer,
      ImageView tagsRecycleView, View tagsProgress,
      TextView tagsErrorText) {
    this.variant = 0;
    this.rootView = rootView;
    this.tagsContainer = tagsContainer;
    this.tagsRecycleView = tagsRecycleView;
    this.tagsProgress = tagsProgress;
    this.tagsErrorText = tagsErrorText;
  }

  public TagsRecyclerBinding(LinearLayout rootView, TextView tagsErrorText,
      LinearLayout tagsRecycleView, LinearLayout tagsProgress, ImageView tagsContainer) {
    this.variant = 1;
    this.rootView = rootView;
    this.tagsErrorText = tagsErrorText;
    this.tagsRecycleView = tagsRecycleView;
    this.tagsProgress = tagsProgress;
    this.tagsContainer = tagsContainer;
  }

  public TagsRecyclerBinding(LinearLayout rootView, TextView tagsErrorText,
      LinearLayout tagsContainer, RecyclerView tagsRecycleView, MaterialProgressBar tagsProgress) {
    this.variant = 2;
    this.rootView = rootView;
    this.tagsErrorText = tagsErrorText;
    this.tagsContainer = tagsContainer;
    this.tagsRecycleView = tagsRecycleView;
    this.tagsProgress = tagsProgress;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Looks up three children in a fixed order and records each id before testing it, so a failed
   * lookup breaks out of the labeled block with id still naming the view that is absent. If the
   * RecyclerView is absent, for example, id holds R.id.tagsRecycleView when the exception message
   * is built, and the progress bar is never looked up.
   */
  public static TagsRecyclerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.document_detail_tags_error;
      TextView tagsErrorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tagsErrorText == null) {
        break missingId;
      }

      // The root, cast to LinearLayout, serves as both rootView and tagsContainer; a root of any
      // other type throws ClassCastException here, before the remaining lookups.
      LinearLayout tagsContainer = (LinearLayout) rootView;

      id = R.id.tagsRecycleView;
      RecyclerView tagsRecycleView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tagsRecycleView == null) {
        break missingId;
      }

      id = R.id.tags_recycle_view_progress;
      MaterialProgressBar tagsProgress = (MaterialProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tagsProgress == null) {
        break missingId;
      }

      return new TagsRecyclerBinding(tagsContainer, tagsErrorText, tagsContainer, tagsRecycleView,
          tagsProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
