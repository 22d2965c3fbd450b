/*
 * Inflates or binds the tools list screen and groups its views into small holders: Toolbar for the
 * title, Results for the list and its empty label, and SearchFilter for the search field. inflate
 * creates the view tree and delegates to bind. bind finds all seven required views, fails on the
 * first one that is absent, and only then builds the holders. The holder constructors are
 * package-private, so only this package can create them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsano.app.standalone.R;

/** Binding of fragment_tools.xml (ToolsFragment). */
public final class FragmentToolsBinding implements ViewBinding {

  /** The toolbar: its title. */
  public static final class Toolbar {
    @NonNull public final TextView contentHolder;

    Toolbar(@NonNull TextView contentHolder) {
      this.contentHolder = contentHolder;
    }
  }

  /** The list and its empty-results label. */
  public static final class Results {
    @NonNull public final RecyclerView extraView;
    @NonNull public final TextView noToolResultsTextView;

    Results(@NonNull RecyclerView extraView, @NonNull TextView noToolResultsTextView) {
      this.extraView = extraView;
      this.noToolResultsTextView = noToolResultsTextView;
    }
  }

  /** The search field. */
  public static final class SearchFilter {
    @NonNull public final EditText searchInput;

    SearchFilter(@NonNull EditText searchInput) {
      this.searchInput = searchInput;
    }
  }

  @NonNull private final CoordinatorLayout rootView;
  @NonNull public final View rootLayout;
  @NonNull public final SwipeRefreshLayout toolsMainViewLayout;
  @NonNull public final Spinner toolsSpinner;
  /**
   * toolbar.contentHolder is the view with id appToolbarTitle.
   */
  @NonNull public final Toolbar toolbar;
  /**
   * Despite its name, this field is the Results holder. The list itself is recyclerView.extraView,
   * found by R.id.toolsRecyclerView.
   */
  @NonNull public final Results recyclerView;
  @NonNull public final SearchFilter searchFilter;

  private FragmentToolsBinding(@NonNull CoordinatorLayout rootView, @NonNull View rootLayout,
      @NonNull SwipeRefreshLayout toolsMainViewLayout, @NonNull Spinner toolsSpinner,
      @NonNull Toolbar toolbar, @NonNull Results recyclerView, @NonNull SearchFilter searchFilter) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.toolsMainViewLayout = toolsMainViewLayout;
    this.toolsSpinner = toolsSpinner;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.searchFilter = searchFilter;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    // Attaching happens before bind, so if a required view is absent, the exception is thrown
    // after the root has already been added to the parent.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolsBinding bind(@NonNull View rootView) {
    // The order of ids fixes the meaning of each views slot used below: index 0 is rootLayout, 3
    // is appToolbarTitle, 4 is toolsRecyclerView and 6 is searchInput. Reordering this array
    // without reordering the casts either makes a cast fail with ClassCastException or hands a
    // view to the wrong holder.
    int[] ids = {R.id.rootLayout, R.id.toolsMainViewLayout, R.id.toolsSpinner, R.id.appToolbarTitle,
        R.id.toolsRecyclerView, R.id.noToolResultsTextView, R.id.searchInput};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The loop stops at the first id not found below rootView. For example, if toolsSpinner at
      // index 2 is absent, the message names it and the last four ids are never searched.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The root itself must be a CoordinatorLayout, and this cast runs only after all seven lookups
    // succeed.
    return new FragmentToolsBinding((CoordinatorLayout) rootView, views[0],
        (SwipeRefreshLayout) views[1], (Spinner) views[2], new Toolbar((TextView) views[3]),
        new Results((RecyclerView) views[4], (TextView) views[5]),
        new SearchFilter((EditText) views[6]));
  }
}
