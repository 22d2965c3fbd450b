/*
 * Binds several workplace-list layouts with one class, tagged by viewType, using four constructors
 * that fill holder, rootGroup, pickerView and secondaryView in different orders. inflate builds a
 * list item from fragment_select_workplace_item as viewType 4, and bind wraps a month-spinner
 * layout as viewType 6. Both record the first id not found in a labeled block and throw with its
 * name. getRoot returns holder as a LinearLayout for most types but rootGroup for 0, 2 and 5, so
 * which slot holds the real root depends on the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

public final class WorkplaceItemBinding implements ViewBinding {

  public final int viewType;

  @NonNull public final Object holder;

  @NonNull public final View rootGroup;

  @NonNull public final View pickerView;

  @NonNull public final View secondaryView;

  /**
   * General form: the caller names viewType, rootGroup takes the ViewGroup and holder any Object;
   * with viewType 0, 2 or 5, getRoot returns rootGroup.
   */
  public WorkplaceItemBinding(@NonNull ViewGroup rootGroupValue, @NonNull Object holderValue,
      @NonNull View pickerViewValue, @NonNull View secondaryViewValue, int viewTypeValue) {
    viewType = viewTypeValue;
    rootGroup = rootGroupValue;
    holder = holderValue;
    pickerView = pickerViewValue;
    secondaryView = secondaryViewValue;
  }

  /**
   * Its parameter order differs from the fields: the third argument goes to secondaryView and the
   * fourth to pickerView. Java picks this overload for inflate's call because LinearLayout, View
   * and TextView are more specific than the general form's ViewGroup, Object and View.
   */
  public WorkplaceItemBinding(@NonNull LinearLayout holderValue, @NonNull View rootGroupValue,
      @NonNull TextView secondaryViewValue, @NonNull TextView pickerViewValue, int viewTypeValue) {
    viewType = viewTypeValue;
    holder = holderValue;
    rootGroup = rootGroupValue;
    pickerView = pickerViewValue;
    secondaryView = secondaryViewValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (viewType) {
      case 0:
        return asConstraintLayout();
      case 1:
        return asLinearLayout();
      case 2:
        return (CoordinatorLayout) rootGroup;
      case 3:
        return asLinearLayout();
      case 4:
        return asLinearLayout();
      case 5:
        return asConstraintLayout();
      default:
        return asLinearLayout();
    }
  }

  @NonNull
  public static WorkplaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull RecyclerView parent) {
    View root = inflater.inflate(R.layout.fragment_select_workplace_item, parent, false);
        int id;
        missingId: {
        ImageView stateImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.stateImage);
        if (stateImage == null) {
          id = R.id.stateImage;
          break missingId;
        }

        TextView unitNameValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.unitNameValue);
        if (unitNameValue == null) {
          id = R.id.unitNameValue;
          break missingId;
        }

        TextView workplaceValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.workplaceValue);
        if (workplaceValue == null) {
          id = R.id.workplaceValue;
          break missingId;
        }

        // With this overload, holder gets the root LinearLayout, rootGroup the state ImageView,
        // secondaryView unitNameValue and pickerView workplaceValue; viewType 4 makes getRoot
        // return holder.
        return new WorkplaceItemBinding((LinearLayout) root, stateImage, unitNameValue,
            workplaceValue, 4);
      }

    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WorkplaceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      MaterialSpinner pickerView = (MaterialSpinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.monthsSpinner);
      if (pickerView == null) {
        id = R.id.monthsSpinner;
        break missingId;
      }

      ConstraintLayout secondaryView = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.monthsSpinnerLayout);
      if (secondaryView == null) {
        id = R.id.monthsSpinnerLayout;
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;
      // Four arguments select the viewType 6 constructor: the root fills both holder and
      // secondaryView, and the ConstraintLayout found as monthsSpinnerLayout goes into rootGroup,
      // not secondaryView.
      return new WorkplaceItemBinding(root, pickerView, secondaryView, root);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Every branch casts holder, so the result is the same for all viewTypes and throws if holder is
   * not a LinearLayout.
   */
  @NonNull
  public LinearLayout asLinearLayout() {
    switch (viewType) {
      case 1:
        return (LinearLayout) holder;
      case 3:
        return (LinearLayout) holder;
      case 4:
        return (LinearLayout) holder;
      default:
        return (LinearLayout) holder;
    }
  }

  /**
   * Casts rootGroup, not holder, in every branch.
   */
  @NonNull
  public ConstraintLayout asConstraintLayout() {
    switch (viewType) {
      case 0:
        return (ConstraintLayout) rootGroup;
      default:
        return (ConstraintLayout) rootGroup;
    }
  }

  /**
   * Fixes viewType at 1, for which getRoot returns holder as a LinearLayout.
   */
  public WorkplaceItemBinding(@NonNull LinearLayout holderValue, @NonNull View rootGroupValue,
      @NonNull ImageView pickerViewValue, @NonNull TextView secondaryViewValue) {
    viewType = 1;
    holder = holderValue;
    rootGroup = rootGroupValue;
    pickerView = pickerViewValue;
    secondaryView = secondaryViewValue;
  }

  public WorkplaceItemBinding(@NonNull LinearLayout holderValue,
      @NonNull MaterialSpinner pickerViewValue, @NonNull ConstraintLayout rootGroupValue,
      @NonNull LinearLayout secondaryViewValue) {
    viewType = 6;
    holder = holderValue;
    pickerView = pickerViewValue;
    rootGroup = rootGroupValue;
    secondaryView = secondaryViewValue;
  }
}
