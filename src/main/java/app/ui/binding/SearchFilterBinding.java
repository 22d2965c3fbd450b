/*
 * Finds the required children of an AppBarLayout header by id and wraps them, together with three
 * nested bindings, in one immutable object. bind checks the ids one after another, binds the
 * nested date filter, person header and spinner layouts as it reaches them, and throws on the
 * first id it cannot find. Some views must be present for bind to succeed but are not stored, so
 * the object exposes only part of what it checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorsano.app.standalone.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the profile header: the fields are named after the view ids used in bind (the
 * distance text is distanceLabel, the missingDriverSwitch is driverSwitch).
 */
public final class SearchFilterBinding implements ViewBinding {
  /**
   * Always the view passed to bind, cast to AppBarLayout.
   */
  public final AppBarLayout rootView;
  public final ConstraintLayout availableScreenTypesLayout;
  /**
   * Built by DateFilterBinding.bind on the dateFilterTopLayout child.
   */
  public final DateFilterBinding dateFilterTopLayout;
  public final TextView distanceLabel;
  public final ConstraintLayout distanceLayout;
  /**
   * Built by ProfileHeaderBinding.bind on the personInnerHeader child.
   */
  public final ProfileHeaderBinding personInnerHeader;
  public final ConstraintLayout driverSwitchLayout;
  public final Switch driverSwitch;
  public final EditText searchInput;
  public final LinearLayout searchInputLayout;
  public final Spinner selectSpinner;
  public final ConstraintLayout selectSpinnerLayout;
  /**
   * Built by ToolItemBinding.bindSpinner on the spinner child.
   */
  public final ToolItemBinding spinner;

  /**
   * The parameter order differs from the field order, with driverSwitchLayout and driverSwitch
   * before personInnerHeader; bind passes its arguments in this parameter order.
   */
  public SearchFilterBinding(AppBarLayout rootView, ConstraintLayout availableScreenTypesLayout,
      DateFilterBinding dateFilterTopLayout, TextView distanceLabel, ConstraintLayout distanceLayout,
      ConstraintLayout driverSwitchLayout, Switch driverSwitch, ProfileHeaderBinding personInnerHeader,
      EditText searchInput, LinearLayout searchInputLayout, Spinner selectSpinner,
      ConstraintLayout selectSpinnerLayout, ToolItemBinding spinner) {
    this.rootView = rootView;
    this.availableScreenTypesLayout = availableScreenTypesLayout;
    this.dateFilterTopLayout = dateFilterTopLayout;
    this.distanceLabel = distanceLabel;
    this.distanceLayout = distanceLayout;
    this.driverSwitchLayout = driverSwitchLayout;
    this.driverSwitch = driverSwitch;
    this.personInnerHeader = personInnerHeader;
    this.searchInput = searchInput;
    this.searchInputLayout = searchInputLayout;
    this.selectSpinner = selectSpinner;
    this.selectSpinnerLayout = selectSpinnerLayout;
    this.spinner = spinner;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Each step stores the id it is about to look up before the lookup, so when a check breaks out
   * of the labelled block, id still names the missing view. The lookups run in a fixed order, so
   * if both actionButtonsLayout and toolbar are missing, the message names actionButtonsLayout.
   */
  public static SearchFilterBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.actionButtonsLayout;
      // actionButtonsLayout, phoneCallButton, sendEmailButton, sendSMSButton and toolbar are only
      // checked for presence; none of them is stored in the result.
      ConstraintLayout actionButtonsLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.actionButtonsLayout);
      if (actionButtonsLayout == null) {
        break missingId;
      }

      id = R.id.availableScreenTypesLayout;
      ConstraintLayout availableScreenTypesLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.availableScreenTypesLayout);
      if (availableScreenTypesLayout == null) {
        break missingId;
      }

      id = R.id.dateFilterTopLayout;
      View dateFilterTopLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dateFilterTopLayout);
      if (dateFilterTopLayout == null) {
        break missingId;
      }

      // Runs as soon as the child is found, so an exception from the nested bind comes out before
      // the remaining ids are checked.
      DateFilterBinding appBar = DateFilterBinding.bind(dateFilterTopLayout);
      id = R.id.distance;
      // Looked up under the id distance and stored as distanceLabel.
      TextView distance = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.distance);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distanceLayout;
      ConstraintLayout distanceLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.distanceLayout);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.driverSwitchLayout;
      ConstraintLayout driverSwitchLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.driverSwitchLayout);
      if (driverSwitchLayout == null) {
        break missingId;
      }

      id = R.id.missingDriverSwitch;
      // Stored as the driverSwitch field.
      Switch missingDriverSwitch = (Switch) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.missingDriverSwitch);
      if (missingDriverSwitch == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not an AppBarLayout, which can happen
      // only after the earlier lookups have succeeded.
      AppBarLayout rootView1 = (AppBarLayout) rootView;
      id = R.id.personInnerHeader;
      View personInnerHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.personInnerHeader);
      if (personInnerHeader == null) {
        break missingId;
      }

      // The local names appBar, dateValue and bottomLayout hold the three nested bindings that
      // fill dateFilterTopLayout, personInnerHeader and spinner.
      ProfileHeaderBinding dateValue = ProfileHeaderBinding.bind(personInnerHeader);
      id = R.id.phoneCallButton;
      Button phoneCallButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.phoneCallButton);
      if (phoneCallButton == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.searchInput);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchInputLayout;
      LinearLayout searchInputLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.searchInputLayout);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.selectSpinner;
      Spinner selectSpinner = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.selectSpinner);
      if (selectSpinner == null) {
        break missingId;
      }

      id = R.id.selectSpinnerLayout;
      ConstraintLayout selectSpinnerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.selectSpinnerLayout);
      if (selectSpinnerLayout == null) {
        break missingId;
      }

      id = R.id.sendEmailButton;
      Button sendEmailButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sendEmailButton);
      if (sendEmailButton == null) {
        break missingId;
      }

      id = R.id.sendSMSButton;
      Button sendSmsButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sendSMSButton);
      if (sendSmsButton == null) {
        break missingId;
      }

      id = R.id.spinner;
      View spinner = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.spinner);
      if (spinner == null) {
        break missingId;
      }

      // Uses bindSpinner rather than bind for this child.
      ToolItemBinding bottomLayout = ToolItemBinding.bindSpinner(spinner);
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above has returned a view.
      return new SearchFilterBinding(rootView1, availableScreenTypesLayout, appBar, distance, distanceLayout, driverSwitchLayout, missingDriverSwitch, dateValue, searchInput, searchInputLayout, selectSpinner, selectSpinnerLayout, bottomLayout);
    }
    // getResourceName turns the failed id into its full resource name for the message; because
    // bind throws here, it never returns null.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
