/*
 * Wraps the views of four related screen layouts in one ViewBinding type, and tags each instance
 * with a variant number that depends on which constructor built it. The same field holds different
 * widget types from one variant to the next, and some fields hold nested bindings rather than
 * views, so a reader must check variant before casting. getRoot uses that number to cast rootView:
 * variant 2 returns a LinearLayout, and the other variants go through getCoordinatorLayout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HeaderScreenBinding implements ViewBinding {
  /**
   * Set only by the constructors: 2 for the LinearLayout root, 1 for the overload with a
   * ToolItemBinding title, 0 for the RecyclerView list with a ToolItemBinding in
   * activityFabAddItem, and 3 for the overload that takes a FloatingActionButton.
   */
  public final int variant;
  @NonNull
  public final ViewGroup rootView;

  /**
   * Object because variant 1 stores a ToolItemBinding here, while variants 0, 2 and 3 store a
   * TextView.
   */
  @NonNull
  public final Object activityCollapseTitle;

  @NonNull
  public final View appBarLayout;

  @NonNull
  public final View collapseTopLayout;

  @NonNull
  public final View activityRecycleView;

  /**
   * Holds a plain View in variant 2, a ToolItemBinding in variants 0 and 1, and a
   * FloatingActionButton in variant 3.
   */
  @NonNull
  public final Object activityFabAddItem;

  @NonNull
  public final ViewGroup activitySwipeRefresh;

  /**
   * Holds an ImageView in variant 2, a SearchBarBinding in variant 1 and a nested ScreenBinding2
   * in variants 0 and 3.
   */
  @NonNull
  public final Object mainLayout;

  /**
   * Holds an ImageView in variant 2, a Spinner in variant 1 and a FilterPanelBinding in variants 0
   * and 3.
   */
  @NonNull
  public final Object menuInclude;

  /**
   * The only overload with a LinearLayout root, which is why getRoot handles variant 2 without
   * calling getCoordinatorLayout.
   */
  public HeaderScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView activityCollapseTitle,
      @NonNull CircleImageView appBarLayout, @NonNull TextView collapseTopLayout,
      @NonNull TextView activityRecycleView, @NonNull View activityFabAddItem,
      @NonNull LinearLayout activitySwipeRefresh, @NonNull ImageView mainLayout,
      @NonNull ImageView menuInclude) {
    this.variant = 2;
    this.rootView = rootView;
    this.activityCollapseTitle = activityCollapseTitle;
    this.appBarLayout = appBarLayout;
    this.collapseTopLayout = collapseTopLayout;
    this.activityRecycleView = activityRecycleView;
    this.activityFabAddItem = activityFabAddItem;
    this.activitySwipeRefresh = activitySwipeRefresh;
    this.mainLayout = mainLayout;
    this.menuInclude = menuInclude;
  }

  /**
   * Overloads are told apart by their parameter types, so the argument order does not follow the
   * field order; for example, the third argument lands in activityCollapseTitle.
   */
  public HeaderScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ToolItemBinding activityCollapseTitle, @NonNull LinearLayout activityRecycleView,
      @NonNull SearchBarBinding mainLayout, @NonNull ToolItemBinding activityFabAddItem,
      @NonNull SwipeRefreshLayout activitySwipeRefresh, @NonNull Spinner menuInclude,
      @NonNull ConstraintLayout collapseTopLayout) {
    this.variant = 1;
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.activityCollapseTitle = activityCollapseTitle;
    this.activityRecycleView = activityRecycleView;
    this.mainLayout = mainLayout;
    this.activityFabAddItem = activityFabAddItem;
    this.activitySwipeRefresh = activitySwipeRefresh;
    this.menuInclude = menuInclude;
    this.collapseTopLayout = collapseTopLayout;
  }

  public HeaderScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout collapseTopLayout, @NonNull TextView activityCollapseTitle,
      @NonNull RecyclerView activityRecycleView, @NonNull ToolItemBinding activityFabAddItem,
      @NonNull SwipeRefreshLayout activitySwipeRefresh, @NonNull ScreenBinding2 mainLayout,
      @NonNull FilterPanelBinding menuInclude) {
    this.variant = 0;
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapseTopLayout = collapseTopLayout;
    this.activityCollapseTitle = activityCollapseTitle;
    this.activityRecycleView = activityRecycleView;
    this.activityFabAddItem = activityFabAddItem;
    this.activitySwipeRefresh = activitySwipeRefresh;
    this.mainLayout = mainLayout;
    this.menuInclude = menuInclude;
  }

  public HeaderScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton activityFabAddItem, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout collapseTopLayout, @NonNull TextView activityCollapseTitle,
      @NonNull RecyclerView activityRecycleView, @NonNull SwipeRefreshLayout activitySwipeRefresh,
      @NonNull ScreenBinding2 mainLayout, @NonNull FilterPanelBinding menuInclude) {
    this.variant = 3;
    this.rootView = rootView;
    this.activityFabAddItem = activityFabAddItem;
    this.appBarLayout = appBarLayout;
    this.collapseTopLayout = collapseTopLayout;
    this.activityCollapseTitle = activityCollapseTitle;
    this.activityRecycleView = activityRecycleView;
    this.activitySwipeRefresh = activitySwipeRefresh;
    this.mainLayout = mainLayout;
    this.menuInclude = menuInclude;
  }

  /**
   * Every variant except 2 returns the CoordinatorLayout, and an unknown number falls into the
   * default branch alongside variant 0.
   */
  @NonNull
  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
      default:
        return getCoordinatorLayout();
      case 1:
        return getCoordinatorLayout();
      case 2:
        return (LinearLayout) rootView;
      case 3:
        return getCoordinatorLayout();
    }
  }

  /**
   * Casts rootView without checking variant, so call it only for variants 0, 1 and 3; on variant 2
   * the LinearLayout root makes the cast throw ClassCastException.
   */
  @NonNull
  public CoordinatorLayout getCoordinatorLayout() {
    switch (variant) {
      case 0:
      default:
        return (CoordinatorLayout) rootView;
      case 1:
        return (CoordinatorLayout) rootView;
    }
  }
}
