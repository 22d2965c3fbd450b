/*
 * Holds the views of a form screen under a CoordinatorLayout root: EditTexts, Spinners, Switches,
 * Buttons, ImageButtons, TextViews, an ImageView, a NestedScrollView and an osmdroid MapView,
 * grouped in LinearLayouts and ConstraintLayouts. Some slots hold nested bindings
 * (FormHeaderBinding, FormFieldBinding, DisabledOverlayBinding) rather than views, so their
 * widgets are reached through those objects. The only constructor stores its fifty-three arguments
 * as given, so whoever builds it must look up each view and pass it in the declared order. getRoot
 * returns the CoordinatorLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import org.osmdroid.views.MapView;

public final class WorkplaceFormBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout, so getRoot returns it without a cast.
   */
  public final CoordinatorLayout rootView;

  public final ImageButton backButton;

  public final TextView titleText;

  public final LinearLayout headerLayout;

  public final Button addressPickButton;

  /**
   * A nested binding rather than a view; its own fields give access to the header widgets, and its
   * getRoot gives the header's root view.
   */
  public final FormHeaderBinding formHeader;

  public final EditText addressInput;

  public final LinearLayout addressLayout;

  public final LinearLayout actionsLayout;

  /**
   * FormFieldBinding fills five slots: typeField, categoryField, groupField, ownerField and
   * photoField. Only argument position tells them apart, so passing them in the wrong order
   * compiles but wires the wrong field.
   */
  public final FormFieldBinding typeField;

  public final Spinner typeSpinner;

  public final Switch enabledSwitch;

  public final EditText codeInput;

  public final LinearLayout typeLayout;

  public final FormFieldBinding categoryField;

  public final Spinner categorySpinner;

  /**
   * A nested DisabledOverlayBinding, reached through its own fields rather than as a single view.
   */
  public final DisabledOverlayBinding sectionBinding;

  public final LinearLayout infoLayout;

  public final TextView regionLabel;

  public final LinearLayout regionLayout;

  public final Button cancelButton;

  /**
   * An osmdroid MapView; osmdroid expects its onResume and onPause to be forwarded from the host's
   * lifecycle, and this binding only holds the reference.
   */
  public final MapView mapView;

  public final NestedScrollView scrollView;

  public final LinearLayout mapLayout;

  public final TextView regionHintText;

  public final TextView mapHintText;

  public final Button saveButton;

  public final ImageButton clearAddressButton;

  public final EditText nameInput;

  public final LinearLayout nameLayout;

  public final LinearLayout codeLayout;

  public final FormFieldBinding groupField;

  public final Spinner groupSpinner;

  public final Switch activeSwitch;

  public final LinearLayout switchLayout;

  public final EditText noteInput;

  public final LinearLayout noteLayout;

  public final FormFieldBinding ownerField;

  public final Spinner ownerSpinner;

  public final EditText descriptionInput;

  public final ConstraintLayout photoLayout;

  public final LinearLayout photoActionsLayout;

  /**
   * Typed TextView despite the name; setOnClickListener works on it like on any View.
   */
  public final TextView addPhotoButton;

  public final FormFieldBinding photoField;

  public final ImageView photoImage;

  public final TextView photoHintText;

  public final TextView photoErrorText;

  public final LinearLayout contentLayout;

  public final ConstraintLayout footerLayout;

  public final TextView footerText;

  public final TextView subtitleText;

  public final ImageButton editButton;

  public final ImageButton deleteButton;

  /**
   * The constructor takes fifty-three parameters, many of them sharing a type: five EditTexts,
   * four Spinners, two Switches, three Buttons, four ImageButtons and nine TextViews. Within each
   * type, only the position of an argument decides which field it fills.
   */
  public WorkplaceFormBinding(CoordinatorLayout rootView, ImageButton backButton,
      TextView titleText, LinearLayout headerLayout, Button addressPickButton,
      FormHeaderBinding formHeader, EditText addressInput, LinearLayout addressLayout,
      LinearLayout actionsLayout, FormFieldBinding typeField, Spinner typeSpinner,
      Switch enabledSwitch, EditText codeInput, LinearLayout typeLayout,
      FormFieldBinding categoryField, Spinner categorySpinner,
      DisabledOverlayBinding sectionBinding, LinearLayout infoLayout, TextView regionLabel,
      LinearLayout regionLayout, Button cancelButton, MapView mapView,
      NestedScrollView scrollView, LinearLayout mapLayout, TextView regionHintText,
      TextView mapHintText, Button saveButton, ImageButton clearAddressButton,
      EditText nameInput, LinearLayout nameLayout, LinearLayout codeLayout,
      FormFieldBinding groupField, Spinner groupSpinner, Switch activeSwitch,
      LinearLayout switchLayout, EditText noteInput, LinearLayout noteLayout,
      FormFieldBinding ownerField, Spinner ownerSpinner, EditText descriptionInput,
      ConstraintLayout photoLayout, LinearLayout photoActionsLayout, TextView addPhotoButton,
      FormFieldBinding photoField, ImageView photoImage, TextView photoHintText,
      TextView photoErrorText, LinearLayout contentLayout, ConstraintLayout footerLayout,
      TextView footerText, TextView subtitleText, ImageButton editButton,
      ImageButton deleteButton) {
    // Each parameter is copied to the field of the same name in parameter order; no argument is
    // checked for null.
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.addressPickButton = addressPickButton;
    this.formHeader = formHeader;
    this.addressInput = addressInput;
    this.addressLayout = addressLayout;
    this.actionsLayout = actionsLayout;
    this.typeField = typeField;
    this.typeSpinner = typeSpinner;
    this.enabledSwitch = enabledSwitch;
    this.codeInput = codeInput;
    this.typeLayout = typeLayout;
    this.categoryField = categoryField;
    this.categorySpinner = categorySpinner;
    this.sectionBinding = sectionBinding;
    this.infoLayout = infoLayout;
    this.regionLabel = regionLabel;
    this.regionLayout = regionLayout;
    this.cancelButton = cancelButton;
    this.mapView = mapView;
    this.scrollView = scrollView;
    this.mapLayout = mapLayout;
    this.regionHintText = regionHintText;
    this.mapHintText = mapHintText;
    this.saveButton = saveButton;
    this.clearAddressButton = clearAddressButton;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.codeLayout = codeLayout;
    this.groupField = groupField;
    this.groupSpinner = groupSpinner;
    this.activeSwitch = activeSwitch;
    this.switchLayout = switchLayout;
    this.noteInput = noteInput;
    this.noteLayout = noteLayout;
    this.ownerField = ownerField;
    this.ownerSpinner = ownerSpinner;
    this.descriptionInput = descriptionInput;
    this.photoLayout = photoLayout;
    this.photoActionsLayout = photoActionsLayout;
    this.addPhotoButton = addPhotoButton;
    this.photoField = photoField;
    this.photoImage = photoImage;
    this.photoHintText = photoHintText;
    this.photoErrorText = photoErrorText;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
  }

  /**
   * The CoordinatorLayout is the view to pass to setContentView or return from onCreateView; the
   * other fields are its descendants or nested bindings.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
