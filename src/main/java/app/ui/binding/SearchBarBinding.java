/*
 * Wraps several small layouts in one binding whose meaning depends on variant: a load-more row, a
 * search input row and a warning row. The static factories find the required child views by id and
 * throw a NullPointerException naming the first one missing. They also pick the variant: 3 for
 * bind, 4 for bindSearchInput, 1 for inflateWarningRow and 6 for bindSearchInputLayout. getRoot
 * then returns either rootLayout as a LinearLayout or childView as a ConstraintLayout, depending
 * on the variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;

public final class SearchBarBinding implements ViewBinding {
  // Selects which of the merged layouts this instance holds.
  public final int variant;
  public final View rootLayout;
  public final View childView;
  /**
   * Holds a view or a nested binding, depending on the factory: a LoadingSpinnerBinding, an
   * EditText or a TextView.
   */
  public final Object content;

  public SearchBarBinding(
      LinearLayout rootLayout,
      View childView,
      Object content,
      int variant
  ) {
    this.variant = variant;
    this.rootLayout = rootLayout;
    this.childView = childView;
    this.content = content;
  }

  /**
   * Expects rootView to be a LinearLayout containing a loadMoreItemsButton and a
   * nextItemPreloader. childView receives the button, and content receives the bound preloader.
   */
  public static SearchBarBinding bind(View rootView) {
    int id = R.id.loadMoreItemsButton;
    Button loadMoreItemsButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (loadMoreItemsButton != null) {
      id = R.id.nextItemPreloader;
      View nextItemPreloader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextItemPreloader != null) {
        LoadingSpinnerBinding nextItemPreloaderBinding = LoadingSpinnerBinding.bind(nextItemPreloader);
        return new SearchBarBinding((LinearLayout) rootView, loadMoreItemsButton,
          nextItemPreloaderBinding, 3);
      }
    }
    // id still names the lookup that failed, because it only moves on after the previous view was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SearchBarBinding bindSearchInput(View rootView) {
    // The cast happens before the lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when searchInput exists.
    LinearLayout rootLayout = (LinearLayout) rootView;
    EditText searchInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.searchInput);
    if (searchInput == null) {
      String missingId = rootView.getResources().getResourceName(R.id.searchInput);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootLayout and childView both hold the root, and content holds the search field; variant 4
    // makes getRoot return rootLayout.
    return new SearchBarBinding(rootLayout, rootLayout, searchInput, 4);
  }

  public static SearchBarBinding bindSearchInputLayout(View rootView) {
    int id = R.id.searchInput;
    EditText searchInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (searchInput != null) {
      id = R.id.searchInputLayout;
      ConstraintLayout searchInputLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout != null) {
        // The three-argument constructor sets variant 6, which getRoot's default branch resolves
        // to rootLayout; searchInputLayout becomes childView.
        return new SearchBarBinding((LinearLayout) rootView, searchInput, searchInputLayout);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SearchBarBinding inflateWarningRow(
      LayoutInflater inflater,
      RecyclerView parent) {
    // Inflated with attachToRoot false because the RecyclerView adds item views itself, so it only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.fragment_edit_trip_warning_row_view, parent, false);
    int id = R.id.warningText;
    TextView warningText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
    if (warningText != null) {
      id = R.id.warningTitle;
      TextView warningTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (warningTitle != null) {
        // warningText goes into childView and warningTitle into content; variant 1 resolves the
        // root to rootLayout.
        return new SearchBarBinding((LinearLayout) root, warningText, warningTitle, 1);
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SearchBarBinding inflateNextPageButton(
      LayoutInflater inflater,
      RecyclerView parent) {
    return bind(inflater.inflate(R.layout.next_page_button_view, parent, false));
  }

  public final LinearLayout getRootLayout() {
    switch (variant) {
      case 1:
        return (LinearLayout) rootLayout;
      case 3:
        return (LinearLayout) rootLayout;
      case 4:
        return (LinearLayout) rootLayout;
      default:
        return (LinearLayout) rootLayout;
    }
  }

  /**
   * Every branch casts childView, so this works only when childView holds a ConstraintLayout. For
   * bind, bindSearchInput and inflateWarningRow, childView holds a Button, a LinearLayout or a
   * TextView, and calling this throws ClassCastException.
   */
  public final ConstraintLayout getSearchInputLayout() {
    switch (variant) {
      case 0:
        return (ConstraintLayout) childView;
      case 2:
        return (ConstraintLayout) childView;
      default:
        return (ConstraintLayout) childView;
    }
  }

  @Override
  public final View getRoot() {
    // Variants 0, 2 and 5 return childView, and every other value returns rootLayout. No factory
    // here produces 0, 2 or 5; they come only from a constructor given that variant.
    switch (variant) {
      case 0:
        return getSearchInputLayout();
      case 1:
        return getRootLayout();
      case 2:
        return getSearchInputLayout();
      case 3:
        return getRootLayout();
      case 4:
        return getRootLayout();
      case 5:
        return getSearchInputLayout();
      default:
        return getRootLayout();
    }
  }

  /**
   * For ConstraintLayout-rooted rows, passing 0, 2 or 5 makes getRoot return childView, which is
   * the first argument here.
   */
  public SearchBarBinding(
      ConstraintLayout childView,
      View content,
      View rootLayout,
      int variant
  ) {
    this.variant = variant;
    this.childView = childView;
    this.content = content;
    this.rootLayout = rootLayout;
  }

  public SearchBarBinding(
      LinearLayout rootLayout,
      EditText content,
      ConstraintLayout childView
  ) {
    this.variant = 6;
    this.rootLayout = rootLayout;
    this.content = content;
    this.childView = childView;
  }
}
