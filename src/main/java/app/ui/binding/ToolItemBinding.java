/*
 * Binds several small tool layouts with one class. Each static bind method checks the ids its
 * layout needs and returns an instance tagged with a fixed viewType: 2 for the toolbar, 4 for the
 * spinner, 5 for the results list and 6 for the title and value pair. The two content slots take
 * whatever each layout has, and some methods also put the root in extraView. An id that is not
 * found is recorded in a labeled block and thrown with its resource name, and getRoot casts
 * rootGroup by viewType.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

public final class ToolItemBinding implements ViewBinding {

  public final int viewType;

  @NonNull public final ViewGroup rootGroup;

  /**
   * Typed Object so it can hold a MaterialSpinner or a TextView, depending on the bind method.
   */
  @Nullable public final Object contentHolder;

  /**
   * Holds the root itself for types 2 and 4, the RecyclerView for type 5 and the value TextView
   * for type 6.
   */
  @Nullable public final View extraView;

  public ToolItemBinding(@NonNull ViewGroup rootGroupValue, @Nullable Object contentHolderValue,
      @Nullable View extraViewValue, int viewTypeValue) {
    viewType = viewTypeValue;
    rootGroup = rootGroupValue;
    contentHolder = contentHolderValue;
    extraView = extraViewValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Types 0 and 1 resolve as LinearLayout, 2 as Toolbar and everything else as ConstraintLayout,
    // so each bind method's viewType has to match the cast it performs on rootView.
    switch (viewType) {
      case 0:
        return asLinearLayout();
      case 1:
        return asLinearLayout();
      case 2:
        return (Toolbar) rootGroup;
      case 3:
        return asConstraintLayout();
      case 4:
        return asConstraintLayout();
      case 5:
        return asConstraintLayout();
      default:
        return asConstraintLayout();
    }
  }

  @NonNull
  public static ToolItemBinding bindSpinner(@NonNull View rootView) {
    int id;
    // If materialSpinnerView is absent, id is set and break leaves the block before the return, so
    // control reaches the throw below.
    missingId: {
      MaterialSpinner toolsSpinner = (MaterialSpinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.materialSpinnerView);
      if (toolsSpinner == null) {
        id = R.id.materialSpinnerView;
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;
      return new ToolItemBinding(root, toolsSpinner, root, 4);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ToolItemBinding bindToolbar(@NonNull View rootView) {
    int id;
    missingId: {
      TextView appToolbarTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.appToolbarTitle);
      if (appToolbarTitle == null) {
        id = R.id.appToolbarTitle;
        break missingId;
      }

      Toolbar root = (Toolbar) rootView;
      return new ToolItemBinding(root, appToolbarTitle, root, 2);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ToolItemBinding bindResults(@NonNull View rootView) {
    int id;
    missingId: {
      TextView noResults = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.noToolResultsTextView);
      if (noResults == null) {
        id = R.id.noToolResultsTextView;
        break missingId;
      }

      // Lookups run in order and stop at the first null, so when both views are absent only
      // noToolResultsTextView is reported.
      RecyclerView toolsRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolsRecyclerView);
      if (toolsRecyclerView == null) {
        id = R.id.toolsRecyclerView;
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;
      // Both the no-results label and the RecyclerView are stored; this class never sets which one
      // is visible.
      return new ToolItemBinding(root, noResults, toolsRecyclerView, 5);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ToolItemBinding bindTitleValue(@NonNull View rootView) {
    int id;
    missingId: {
      TextView titleLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.titleLabel);
      if (titleLabel == null) {
        id = R.id.titleLabel;
        break missingId;
      }

      TextView valueLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.valueLabel);
      if (valueLabel == null) {
        id = R.id.valueLabel;
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;
      return new ToolItemBinding(root, titleLabel, valueLabel, 6);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Both branches make the same cast, which throws ClassCastException for any root that is not a
   * LinearLayout, such as those of types 2 to 6.
   */
  @NonNull
  public LinearLayout asLinearLayout() {
    switch (viewType) {
      case 0:
        return (LinearLayout) rootGroup;
      default:
        return (LinearLayout) rootGroup;
    }
  }

  @NonNull
  public ConstraintLayout asConstraintLayout() {
    switch (viewType) {
      case 3:
        return (ConstraintLayout) rootGroup;
      case 4:
        return (ConstraintLayout) rootGroup;
      case 5:
        return (ConstraintLayout) rootGroup;
      default:
        return (ConstraintLayout) rootGroup;
    }
  }
}
