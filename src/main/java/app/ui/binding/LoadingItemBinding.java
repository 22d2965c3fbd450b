/*
 * Binds two small layouts with one class. inflate builds the bordered loading-spinner item as
 * viewType 7, and bind wraps an existing ConstraintLayout holding a switch as viewType 8. Both use
 * a labeled block that records the id of the first lookup returning null and breaks out to throw
 * with that id's resource name. getRoot then casts rootGroup according to viewType.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class LoadingItemBinding implements ViewBinding {

  public final int viewType;

  @NonNull public final ViewGroup rootGroup;

  @NonNull public final View infoView;

  @NonNull public final View progressView;

  public LoadingItemBinding(@NonNull ViewGroup rootGroupValue, @NonNull View infoViewValue,
      @NonNull View progressViewValue, int viewTypeValue) {
    viewType = viewTypeValue;
    rootGroup = rootGroupValue;
    infoView = infoViewValue;
    progressView = progressViewValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Types 2, 3 and 5 to 7 resolve as LinearLayout and all others, including 8 from bind, as
    // ConstraintLayout; if viewType does not match the real root class, the cast throws
    // ClassCastException.
    switch (viewType) {
      case 0:
        return asConstraintLayout();
      case 1:
        return asConstraintLayout();
      case 2:
        return asLinearLayout();
      case 3:
        return asLinearLayout();
      case 4:
        return asConstraintLayout();
      case 5:
        return asLinearLayout();
      case 6:
        return asLinearLayout();
      case 7:
        return asLinearLayout();
      default:
        return asConstraintLayout();
    }
  }

  @NonNull
  public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull RecyclerView parent) {
    // Inflates with attachToParent false, so the new row is not added to parent; RecyclerView adds
    // item views itself, and parent is passed so that its layout params apply.
    View root = inflater.inflate(R.layout.view_layout_generic_loading_spinner_bordered_item, parent, false);
        int id;
        missingId: {
        LinearLayout infoLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.infoLayout);
        if (infoLayout == null) {
          id = R.id.infoLayout;
          break missingId;
        }

        MaterialProgressBar loadingProgress = (MaterialProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.loadingProgress);
        if (loadingProgress == null) {
          id = R.id.loadingProgress;
          break missingId;
        }

        // Reached only after both lookups succeed; the inflated root must be a LinearLayout,
        // matching the branch viewType 7 takes in getRoot.
        return new LoadingItemBinding((LinearLayout) root, infoLayout, loadingProgress, 7);
      }

    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoadingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      Switch appBarSwitch = (Switch) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.appBarSwitch);
      if (appBarSwitch == null) {
        id = R.id.appBarSwitch;
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;
      // The ConstraintLayout root fills both rootGroup and progressView, and the Switch goes in
      // infoView, so progressView is not a progress bar in this variant.
      return new LoadingItemBinding(root, appBarSwitch, root, 8);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The switch cases all make the same cast, so the result depends only on rootGroup's real class.
   */
  @NonNull
  public LinearLayout asLinearLayout() {
    switch (viewType) {
      case 2:
        return (LinearLayout) rootGroup;
      case 3:
        return (LinearLayout) rootGroup;
      case 5:
        return (LinearLayout) rootGroup;
      case 6:
        return (LinearLayout) rootGroup;
      default:
        return (LinearLayout) rootGroup;
    }
  }

  @NonNull
  public ConstraintLayout asConstraintLayout() {
    switch (viewType) {
      case 0:
        return (ConstraintLayout) rootGroup;
      case 1:
        return (ConstraintLayout) rootGroup;
      case 4:
        return (ConstraintLayout) rootGroup;
      default:
        return (ConstraintLayout) rootGroup;
    }
  }
}
