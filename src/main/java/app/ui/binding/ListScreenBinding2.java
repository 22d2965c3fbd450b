/*
 * Serves several list-screen layouts through one class, told apart by viewType: LinearLayout roots
 * for types 0 and 1 and CoordinatorLayout roots for types 2 and 3. Each constructor fills the same
 * six content slots with different widgets, so a slot's real class depends on which constructor
 * ran. The Object-typed slots let non-View bindings sit beside views. getRoot routes through
 * asLinearLayout or asCoordinatorLayout, which cast rootGroup.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ListScreenBinding2 implements ViewBinding {

  public final int viewType;

  @NonNull public final ViewGroup rootGroup;

  @NonNull public final View titleView;

  @NonNull public final View subtitleView;

  @Nullable public final Object iconView;

  /**
   * A View in the two LinearLayout constructors but a ListHeaderBinding in type 2, which is why it
   * is typed Object.
   */
  @NonNull public final Object appBarView;

  @NonNull public final View refreshView;

  @NonNull public final Object listView;

  /**
   * The only constructor that takes viewType from the caller; getRoot treats any value other than
   * 2 or 3 as a LinearLayout root, which matches the LinearLayout this signature requires.
   */
  public ListScreenBinding2(@NonNull LinearLayout rootGroupValue, @NonNull TextView titleViewValue,
      @NonNull ImageView iconViewValue, @NonNull TextView subtitleViewValue,
      @NonNull View appBarViewValue, @NonNull View refreshViewValue,
      @NonNull ImageView listViewValue, int viewTypeValue) {
    viewType = viewTypeValue;
    rootGroup = rootGroupValue;
    titleView = titleViewValue;
    iconView = iconViewValue;
    subtitleView = subtitleViewValue;
    appBarView = appBarViewValue;
    refreshView = refreshViewValue;
    listView = listViewValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (viewType) {
      case 0:
        return asLinearLayout();
      case 1:
        return asLinearLayout();
      case 2:
        return asCoordinatorLayout();
      case 3:
        return asCoordinatorLayout();
      default:
        return asLinearLayout();
    }
  }

  /**
   * Every branch performs the same cast, so the result depends only on rootGroup's real class; on
   * a type 2 binding it throws ClassCastException.
   */
  @NonNull
  public LinearLayout asLinearLayout() {
    switch (viewType) {
      case 0:
        return (LinearLayout) rootGroup;
      case 1:
        return (LinearLayout) rootGroup;
      default:
        return (LinearLayout) rootGroup;
    }
  }

  @NonNull
  public CoordinatorLayout asCoordinatorLayout() {
    switch (viewType) {
      case 2:
        return (CoordinatorLayout) rootGroup;
      default:
        return (CoordinatorLayout) rootGroup;
    }
  }

  /**
   * Fixes viewType at 0. Here appBarView, refreshView and listView all hold TextViews, unlike type
   * 2, where they hold a binding, a SwipeRefreshLayout and a RecyclerView.
   */
  public ListScreenBinding2(@NonNull LinearLayout rootGroupValue, @NonNull TextView titleViewValue,
      @NonNull TextView subtitleViewValue, @NonNull ImageView iconViewValue,
      @NonNull TextView appBarViewValue, @NonNull TextView refreshViewValue,
      @NonNull TextView listViewValue) {
    viewType = 0;
    rootGroup = rootGroupValue;
    titleView = titleViewValue;
    subtitleView = subtitleViewValue;
    iconView = iconViewValue;
    appBarView = appBarViewValue;
    refreshView = refreshViewValue;
    listView = listViewValue;
  }

  /**
   * Fixes viewType at 2 and fills slots by argument, not by name: subtitleView and iconView both
   * receive FloatingActionButtons, titleView gets the TextView and listView the RecyclerView.
   */
  public ListScreenBinding2(@NonNull CoordinatorLayout rootGroupValue,
      @NonNull FloatingActionButton subtitleViewValue, @NonNull ListHeaderBinding appBarViewValue,
      @NonNull TextView titleViewValue, @NonNull SwipeRefreshLayout refreshViewValue,
      @NonNull RecyclerView listViewValue, @NonNull FloatingActionButton iconViewValue) {
    viewType = 2;
    rootGroup = rootGroupValue;
    subtitleView = subtitleViewValue;
    appBarView = appBarViewValue;
    titleView = titleViewValue;
    refreshView = refreshViewValue;
    listView = listViewValue;
    iconView = iconViewValue;
  }

  // OUT: type 3's ListContentBinding and ListOverlayBinding exist nowhere
  // /**
  //  * Type 3: titleView holds the app bar and subtitleView the list, so slot names do not match
  //  * contents.
  //  */
  // public ListScreenBinding2(@NonNull CoordinatorLayout rootGroupValue,
  //     @NonNull AppBarLayout titleViewValue, @NonNull RecyclerView subtitleViewValue,
  //     @NonNull ListContentBinding appBarViewValue, @NonNull SwipeRefreshLayout refreshViewValue,
  //     @NonNull ListFooterBinding listViewValue, @NonNull ListOverlayBinding iconViewValue) {
  //   viewType = 3;
  //   rootGroup = rootGroupValue;
  //   titleView = titleViewValue;
  //   subtitleView = subtitleViewValue;
  //   appBarView = appBarViewValue;
  //   refreshView = refreshViewValue;
  //   listView = listViewValue;
  //   iconView = iconViewValue;
  // }
}
