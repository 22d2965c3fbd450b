/*
 * Binds a LinearLayout row holding a text, an image and a nested GenericRecyclerLastItemBinding,
 * and uses the LinearLayout closeIcon as its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextImageRowBinding implements ViewBinding {
  public final LinearLayout closeIcon;
  /**
   * Typed GenericRecyclerLastItemBinding, so its members are reached through this field.
   */
  public final GenericRecyclerLastItemBinding container;
  public final TextView eventsAddButton;
  public final ImageView singleLanguageTextView;

  public TextImageRowBinding(LinearLayout closeIcon, GenericRecyclerLastItemBinding container,
      TextView eventsAddButton, ImageView singleLanguageTextView) {
    this.closeIcon = closeIcon;
    this.container = container;
    this.eventsAddButton = eventsAddButton;
    this.singleLanguageTextView = singleLanguageTextView;
  }

  @Override
  public final View getRoot() {
    // The class has no kind field, so the root is always closeIcon.
    return closeIcon;
  }

}
