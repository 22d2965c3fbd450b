/*
 * Holds the views of three main-screen layouts under one set of field names, and each constructor
 * fills the fields from a different widget set and fixes kind at 0, 2 or 1. Fields are typed View,
 * ViewGroup or Object so the same name can hold different widgets per layout, and callers must
 * check kind before casting one. getRoot returns rootView, the one CoordinatorLayout that all
 * three constructors require.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.osmdroid.views.MapView;

import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding2 implements ViewBinding {
  // Tells which of the layouts sharing this class the binding was made for.
  public final int kind;
  public final CoordinatorLayout rootView;
  public final LinearLayout mainScreenRootLayout;
  /**
   * Holds an ImageView for kinds 0 and 1 and an EditText for kind 2.
   */
  public final View imageView;
  public final TextView titleLabel;
  public final TextView subtitleLabel;
  public final LinearLayout appBar;
  /**
   * A RecyclerView only in kind 1; kind 0 stores an ImageView here and kind 2 a TextView.
   */
  public final View moviesSearchRecyclerView;
  public final View swipeRefreshLayout;
  /**
   * A ConstraintLayout in kinds 0 and 1, a LinearLayout in kind 2.
   */
  public final ViewGroup contentContainer;
  public final View movieContainer;
  /**
   * Object because it holds a ToolbarBinding in kinds 0 and 2 and an ImageButton in kind 1.
   */
  public final Object rightButton;
  public final View leftButton;
  /**
   * A MapView in kind 1 and a TextView in the other two kinds.
   */
  public final View movieView;
  public final View fab;
  /**
   * A TextView in kinds 0 and 2 and a ScreenBinding2 in kind 1.
   */
  public final Object mapPanel;

  /**
   * Sets kind 0, and its assignments follow the field declaration order one for one.
   */
  public MainScreenBinding2(CoordinatorLayout rootView, LinearLayout mainScreenRootLayout,
      ImageView imageView, TextView titleLabel, TextView subtitleLabel, LinearLayout appBar,
      ImageView moviesSearchRecyclerView, View swipeRefreshLayout,
      ConstraintLayout contentContainer, ConstraintLayout movieContainer,
      ToolbarBinding rightButton, ConstraintLayout leftButton, TextView movieView,
      LinearLayout fab, TextView mapPanel) {
    kind = 0;
    this.rootView = rootView;
    this.mainScreenRootLayout = mainScreenRootLayout;
    this.imageView = imageView;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.appBar = appBar;
    this.moviesSearchRecyclerView = moviesSearchRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.contentContainer = contentContainer;
    this.movieContainer = movieContainer;
    this.rightButton = rightButton;
    this.leftButton = leftButton;
    this.movieView = movieView;
    this.fab = fab;
    this.mapPanel = mapPanel;
  }

  /**
   * Sets kind 2. The parameter list is ordered differently from the fields, so arguments must
   * follow this signature, not the field order.
   */
  public MainScreenBinding2(CoordinatorLayout rootView, LinearLayout mainScreenRootLayout,
      TextView titleLabel, TextView subtitleLabel, TextView movieView, LinearLayout appBar,
      TextView mapPanel, ToolbarBinding rightButton, EditText imageView, LinearLayout fab,
      TextView moviesSearchRecyclerView, EditText swipeRefreshLayout,
      LinearLayout contentContainer, TextView movieContainer, Button leftButton) {
    kind = 2;
    this.rootView = rootView;
    this.mainScreenRootLayout = mainScreenRootLayout;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.movieView = movieView;
    this.appBar = appBar;
    this.mapPanel = mapPanel;
    this.rightButton = rightButton;
    this.imageView = imageView;
    this.fab = fab;
    this.moviesSearchRecyclerView = moviesSearchRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.contentContainer = contentContainer;
    this.movieContainer = movieContainer;
    this.leftButton = leftButton;
  }

  /**
   * Sets kind 1, the only variant built from AppBarLayout, FloatingActionButton, RecyclerView,
   * MapView and SwipeRefreshLayout widgets.
   */
  public MainScreenBinding2(CoordinatorLayout rootView, AppBarLayout appBar,
      FloatingActionButton fab, RecyclerView moviesSearchRecyclerView,
      LinearLayout mainScreenRootLayout, TextView titleLabel, ConstraintLayout contentContainer,
      ImageView imageView, MapView movieView, ConstraintLayout movieContainer,
      TextView subtitleLabel, ScreenBinding2 mapPanel, SwipeRefreshLayout swipeRefreshLayout,
      ImageButton leftButton, ImageButton rightButton) {
    kind = 1;
    this.rootView = rootView;
    this.appBar = appBar;
    this.fab = fab;
    this.moviesSearchRecyclerView = moviesSearchRecyclerView;
    this.mainScreenRootLayout = mainScreenRootLayout;
    this.titleLabel = titleLabel;
    this.contentContainer = contentContainer;
    this.imageView = imageView;
    this.movieView = movieView;
    this.movieContainer = movieContainer;
    this.subtitleLabel = subtitleLabel;
    this.mapPanel = mapPanel;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  public final View getRoot() {
    // No case depends on kind, so every variant reports rootView.
    switch (kind) {
      default:
      return rootView;
    }
  }
}
