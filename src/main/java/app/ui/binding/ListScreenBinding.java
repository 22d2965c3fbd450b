/*
 * Holds references for several screen layouts in one class, typing the child slots as Object so
 * each constructor can store views or nested bindings of different kinds. Each constructor either
 * fixes a variant or accepts one, and getRoot uses it to decide whether rootLayout is returned as
 * a LinearLayout or a CoordinatorLayout. Callers that read headerView, contentView and the other
 * Object fields must cast them to the type that the constructor for that variant stored.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ListScreenBinding implements ViewBinding {
  // Selects which of the merged layouts this instance holds.
  public final int variant;
  /**
   * Declared as ViewGroup because some constructors store a LinearLayout here and others a
   * CoordinatorLayout; the as-methods recover the concrete type.
   */
  public final ViewGroup rootLayout;
  public final Object headerView;
  public final Object contentView;
  public final Object listView;
  public final Object containerView;
  public final Object textView;

  /**
   * rootLayout here is a LinearLayout, so the caller must pass a variant that getRoot sends to
   * asLinearLayout, such as 1, 2, 6 or 7. Passing 0, 3, 4, 5 or 8 makes getRoot cast it to
   * CoordinatorLayout and throw ClassCastException.
   */
  public ListScreenBinding(
      LinearLayout rootLayout,
      View headerView,
      LinearLayout contentView,
      ViewGroup listView,
      View containerView,
      TextView textView,
      int variant
  ) {
    this.variant = variant;
    this.rootLayout = rootLayout;
    this.headerView = headerView;
    this.contentView = contentView;
    this.listView = listView;
    this.containerView = containerView;
    this.textView = textView;
  }

  /**
   * Every branch makes the same cast, so this throws ClassCastException whenever rootLayout is not
   * a LinearLayout, whatever the variant.
   */
  public final LinearLayout asLinearLayout() {
    switch (variant) {
      case 1:
        return (LinearLayout) rootLayout;
      case 2:
        return (LinearLayout) rootLayout;
      case 6:
        return (LinearLayout) rootLayout;
      case 7:
        return (LinearLayout) rootLayout;
      default:
        return (LinearLayout) rootLayout;
    }
  }

  public final CoordinatorLayout asCoordinatorLayout() {
    switch (variant) {
      case 0:
        return (CoordinatorLayout) rootLayout;
      case 3:
        return (CoordinatorLayout) rootLayout;
      case 4:
        return (CoordinatorLayout) rootLayout;
      case 5:
        return (CoordinatorLayout) rootLayout;
      default:
        return (CoordinatorLayout) rootLayout;
    }
  }

  @Override
  public final View getRoot() {
    // Variants 0, 3, 4, 5 and 8 take the CoordinatorLayout path. Variants 1, 2, 6, 7 and any other
    // value, including 9 from the RecyclerView constructor, take the LinearLayout path.
    switch (variant) {
      case 0:
        return asCoordinatorLayout();
      case 1:
        return asLinearLayout();
      case 2:
        return asLinearLayout();
      case 3:
        return asCoordinatorLayout();
      case 4:
        return asCoordinatorLayout();
      case 5:
        return asCoordinatorLayout();
      case 6:
        return asLinearLayout();
      case 7:
        return asLinearLayout();
      case 8:
        return asCoordinatorLayout();
      default:
        return asLinearLayout();
    }
  }

  /**
   * Uses the same field set as the first constructor but puts text views in the textView and
   * contentView slots; the same variant rule applies, since the root is a LinearLayout.
   */
  public ListScreenBinding(
      LinearLayout rootLayout,
      Object headerView,
      TextView textView,
      TextView contentView,
      View listView,
      View containerView,
      int variant
  ) {
    this.variant = variant;
    this.rootLayout = rootLayout;
    this.headerView = headerView;
    this.textView = textView;
    this.contentView = contentView;
    this.listView = listView;
    this.containerView = containerView;
  }

  /**
   * A constructor rooted in a CoordinatorLayout; the variant must be one that getRoot sends to
   * asCoordinatorLayout, such as 0, 3, 5 or 8.
   */
  public ListScreenBinding(
      CoordinatorLayout rootLayout,
      FloatingActionButton headerView,
      Object contentView,
      Object textView,
      Object listView,
      Object containerView,
      int variant
  ) {
    this.variant = variant;
    this.rootLayout = rootLayout;
    this.headerView = headerView;
    this.contentView = contentView;
    this.textView = textView;
    this.listView = listView;
    this.containerView = containerView;
  }

  public ListScreenBinding(
      LinearLayout rootLayout,
      RecyclerView listView,
      ListSectionBinding headerView,
      ImageView contentView,
      TextView textView,
      ConstraintLayout containerView
  ) {
    // Variant 9 has no case of its own in getRoot and reaches asLinearLayout through the default
    // branch.
    this.variant = 9;
    this.rootLayout = rootLayout;
    this.listView = listView;
    this.headerView = headerView;
    this.contentView = contentView;
    this.textView = textView;
    this.containerView = containerView;
  }

  public ListScreenBinding(
      CoordinatorLayout rootLayout,
      VehicleDetailsBinding headerView,
      RecyclerView listView,
      NestedScrollView contentView,
      TextView textView,
      SwipeRefreshLayout containerView
  ) {
    // Variant 4 routes getRoot through asCoordinatorLayout, matching this root; headerView here
    // holds a VehicleDetailsBinding rather than a view.
    this.variant = 4;
    this.rootLayout = rootLayout;
    this.headerView = headerView;
    this.listView = listView;
    this.contentView = contentView;
    this.textView = textView;
    this.containerView = containerView;
  }
}
