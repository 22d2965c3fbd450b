/*
 * Holds typed references to the views of a bottom-sheet layout that has a toolbar header, a search
 * field, a no-results panel and a list. It gets those views by inflating the layout and looking
 * each one up by id. Instances come either from the public constructors or from inflate, which
 * checks each required child in turn and sets variant to 3. The two six-argument constructors fix
 * variant at 0 or 1 and differ only in parameter order. All fields are final and set once, and
 * getRoot returns rootLayout whatever the variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;

public final class GalriTixBinding implements ViewBinding {
  // Selects which of the merged layouts this instance holds.
  public final int variant;
  public final CoordinatorLayout rootLayout;
  /**
   * Binding for the included toolbar, which inflate finds under the id headerRootLayout.
   */
  public final ToolbarBinding header;
  public final ConstraintLayout noResultsFoundView;
  public final TextView noResultsTextView;
  public final EditText searchInput;
  /**
   * When built by inflate, this is the view found under the id workplacesRecyclerView.
   */
  public final RecyclerView recyclerView;

  /**
   * The constructor used by inflate; the caller chooses the variant, and no argument is checked
   * for null.
   */
  public GalriTixBinding(
      CoordinatorLayout rootLayout,
      ToolbarBinding header,
      ConstraintLayout noResultsFoundView,
      TextView noResultsTextView,
      EditText searchInput,
      RecyclerView recyclerView,
      int variant
  ) {
    this.variant = variant;
    this.rootLayout = rootLayout;
    this.header = header;
    this.noResultsFoundView = noResultsFoundView;
    this.noResultsTextView = noResultsTextView;
    this.searchInput = searchInput;
    this.recyclerView = recyclerView;
  }

  /**
   * Never attaches the inflated view; parent is only handed to the inflater, which uses it for
   * layout parameters.
   */
  public static GalriTixBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static GalriTixBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, so the
    // CoordinatorLayout cast below applies to the inflated view, and attaching is done separately
    // afterward.
    View rootView = inflater.inflate(R.layout.fragment_workplace_selector_bottom_sheet, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(rootView);
    }
    // id always holds the id last looked up, so a failed check reaches the throw naming the first
    // missing view; for example, if noResultsTextView is absent, id is still
    // R.id.noResultsTextView at the throw.
    int id = R.id.headerRootLayout;
    View headerRootLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (headerRootLayout != null) {
      ToolbarBinding headerRootLayoutBinding = ToolbarBinding.bind(headerRootLayout);
      id = R.id.noResultsFoundView;
      ConstraintLayout noResultsFoundView = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noResultsFoundView != null) {
        id = R.id.noResultsTextView;
        TextView noResultsTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (noResultsTextView != null) {
          id = R.id.searchInput;
          EditText searchInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (searchInput != null) {
            id = R.id.searchInputLayout;
            // The search input layout must exist, but it is not kept in the binding.
            if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) != null) {
              id = R.id.workplacesRecyclerView;
              RecyclerView workplacesRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
              if (workplacesRecyclerView != null) {
                // Reached only when all six lookups succeed, and the result is tagged as variant
                // 3.
                return new GalriTixBinding((CoordinatorLayout) rootView,
                    headerRootLayoutBinding, noResultsFoundView, noResultsTextView, searchInput, workplacesRecyclerView, 3);
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Fixes variant at 0; it differs from the next constructor only in where recyclerView sits among
   * the parameters.
   */
  public GalriTixBinding(
      CoordinatorLayout rootLayout,
      ToolbarBinding header,
      ConstraintLayout noResultsFoundView,
      TextView noResultsTextView,
      RecyclerView recyclerView,
      EditText searchInput
  ) {
    this.variant = 0;
    this.rootLayout = rootLayout;
    this.header = header;
    this.noResultsFoundView = noResultsFoundView;
    this.noResultsTextView = noResultsTextView;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
  }

  public GalriTixBinding(
      CoordinatorLayout rootLayout,
      ToolbarBinding header,
      RecyclerView recyclerView,
      ConstraintLayout noResultsFoundView,
      TextView noResultsTextView,
      EditText searchInput
  ) {
    this.variant = 1;
    this.rootLayout = rootLayout;
    this.header = header;
    this.recyclerView = recyclerView;
    this.noResultsFoundView = noResultsFoundView;
    this.noResultsTextView = noResultsTextView;
    this.searchInput = searchInput;
  }

  /** The header, under the name of the layout's include. */
  public ToolbarBinding getHeaderRootLayout() {
    return header;
  }

  @Override
  public final View getRoot() {
    // Every variant falls to the default branch, so the root is always rootLayout.
    switch (variant) {
      default:
        return rootLayout;
    }
  }
}
