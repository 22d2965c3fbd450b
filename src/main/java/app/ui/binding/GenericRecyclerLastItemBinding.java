package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;

/**
 * Binding for the last item of a generic recycler list. The variant decides which cast getRoot
 * applies.
 */
public final class GenericRecyclerLastItemBinding implements ViewBinding {
  // Tells which of the merged layouts this binding holds
  public final int variant;

  public final View rootView;

  public final Object itemView;

  public GenericRecyclerLastItemBinding(int variant, View rootView, Object itemView) {
    this.variant = variant;
    this.rootView = rootView;
    this.itemView = itemView;
  }

  /** The item view under the name the mandatory-services screen uses (its compose view, variant 0). */
  public final Object getExpandLayout() {
    return itemView;
  }

  /** The item view under the name the cameras list uses (its live view info box, variant 4). */
  public final Object getInfoText() {
    return itemView;
  }

  /**
   * Throws ClassCastException if the root is not a LinearLayout.
   */
  public final LinearLayout getRootLayout() {
    return (LinearLayout) rootView;
  }

  @Override
  public final View getRoot() {
    // Variants 0 to 3 must have a LinearLayout root. Any other variant returns the root without a
    // cast.
    switch (variant) {
      case 0:
        return getRootLayout();
      case 1:
        return getRootLayout();
      case 2:
        return getRootLayout();
      case 3:
        return getRootLayout();
      default:
        return rootView;
    }
  }

  public static GenericRecyclerLastItemBinding inflate(LayoutInflater inflater,
      RecyclerView parent) {
    // Inflated unattached, because the RecyclerView adds it to the list itself.
    View root = inflater.inflate(R.layout.view_generic_recycler_view_last_item, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    LinearLayout layout = (LinearLayout) root;
    // Here the root and itemView are the same LinearLayout.
    return new GenericRecyclerLastItemBinding(3, layout, layout);
  }

  /**
   * Accepts a root of any view type, so variant 4 skips the LinearLayout cast in getRoot.
   */
  public static GenericRecyclerLastItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GenericRecyclerLastItemBinding(4, rootView, rootView);
  }
}
