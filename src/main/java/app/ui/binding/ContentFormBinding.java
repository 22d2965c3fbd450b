/*
 * Holds direct references to the views of one screen layout whose outermost view is a
 * CoordinatorLayout, so callers read widgets through fields instead of repeated lookups. The only
 * way in is the constructor, which receives every view already found and stores each one unchanged
 * in the field at the same position. getRoot then hands the root back to whatever attaches the
 * layout. Some slots hold whole nested bindings (ItemRowBinding2 and ToolbarBinding) rather than
 * single views, so their inner views are reached through those objects. Nothing here looks views
 * up, validates them or reacts to input.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding, whose only requirement is getRoot; every other member is a plain final
 * reference fixed at construction, though the views themselves stay mutable.
 */
public final class ContentFormBinding implements ViewBinding {

  /**
   * Outermost view and the value getRoot returns, so this is the view to attach when showing the
   * layout.
   */
  @NonNull public final CoordinatorLayout coordinatorRoot;

  @NonNull public final TextView titleView;

  @NonNull public final TextView subtitleView;

  @NonNull public final TextView captionView;

  /**
   * A nested row binding rather than a view: its own getRoot picks ConstraintLayout, LinearLayout
   * or TextView from its viewType, so the root class of one row can differ from another's.
   */
  @NonNull public final ItemRowBinding2 captionRow;

  @NonNull public final ConstraintLayout headerLayout;

  @NonNull public final TextView headerLabel;

  @NonNull public final ItemRowBinding2 headerRow;

  @NonNull public final ItemRowBinding2 detailRow;

  @NonNull public final ConstraintLayout detailLayout;

  @NonNull public final TextView detailLabel;

  @NonNull public final ImageView leadingIcon;

  @NonNull public final ImageView trailingIcon;

  @NonNull public final ConstraintLayout actionLayout;

  @NonNull public final TextView actionLabel;

  @NonNull public final ItemRowBinding2 actionRow;

  @NonNull public final LinearLayout optionsLayout;

  @NonNull public final ImageView optionIconOne;

  @NonNull public final ImageView optionIconTwo;

  @NonNull public final TextView optionLabel;

  /**
   * A nested ToolbarBinding kept whole, so the toolbar's inner views are read through this object
   * rather than through fields of this class.
   */
  @NonNull public final ToolbarBinding pickerBinding;

  /**
   * android.widget.Switch keeps its checked state itself; this class only holds the reference and
   * registers no listener on it.
   */
  @NonNull public final Switch enableSwitch;

  /**
   * The entered text lives in these EditText widgets and is not copied here, so each read such as
   * nameInput.getText() gives the current contents.
   */
  @NonNull public final EditText nameInput;

  @NonNull public final ItemRowBinding2 nameRow;

  @NonNull public final EditText emailInput;

  @NonNull public final ItemRowBinding2 emailRow;

  @NonNull public final LinearLayout phoneLayout;

  @NonNull public final LinearLayout addressLayout;

  @NonNull public final EditText phoneInput;

  @NonNull public final ItemRowBinding2 phoneRow;

  @NonNull public final EditText addressInput;

  @NonNull public final LinearLayout cityLayout;

  @NonNull public final ItemRowBinding2 cityRow;

  @NonNull public final EditText zipInput;

  @NonNull public final LinearLayout zipLayout;

  @NonNull public final ItemRowBinding2 zipRow;

  @NonNull public final EditText notesInput;

  @NonNull public final ItemRowBinding2 notesRow;

  @NonNull public final ConstraintLayout footerLayout;

  @NonNull public final Button submitButton;

  @NonNull public final ConstraintLayout bottomLayout;

  @NonNull public final ConstraintLayout bottomSecondLayout;

  @NonNull public final ItemRowBinding2 bottomRow;

  @NonNull public final TextView statusText;

  @NonNull public final LinearLayout statusLayout;

  @NonNull public final ImageView statusIconOne;

  @NonNull public final ImageView statusIconTwo;

  @NonNull public final TextView statusValue;

  @NonNull public final ConstraintLayout sectionOneLayout;

  @NonNull public final ConstraintLayout sectionTwoLayout;

  @NonNull public final ConstraintLayout sectionThreeLayout;

  @NonNull public final ConstraintLayout sectionFourLayout;

  /**
   * The Spinner shows nothing until a caller gives it an adapter; this class sets none.
   */
  @NonNull public final Spinner categorySpinner;

  @NonNull public final ConstraintLayout categoryLayout;

  @NonNull public final ItemRowBinding2 categoryRow;

  @NonNull public final ConstraintLayout listLayout;

  @NonNull public final TextView listEmptyLabel;

  /**
   * RecyclerView displays no rows until a caller sets both an adapter and a layout manager, and
   * this binding provides neither; listEmptyLabel is a separate view whose visibility this class
   * also never touches.
   */
  @NonNull public final RecyclerView itemList;

  @NonNull public final ItemRowBinding2 listRow;

  @NonNull public final ConstraintLayout listFooterLayout;

  @NonNull public final TextView listFooterLabel;

  public ContentFormBinding(@NonNull CoordinatorLayout coordinatorRootView,
      @NonNull TextView titleViewView, @NonNull TextView subtitleViewView,
      @NonNull TextView captionViewView, @NonNull ItemRowBinding2 captionRowView,
      @NonNull ConstraintLayout headerLayoutView, @NonNull TextView headerLabelView,
      @NonNull ItemRowBinding2 headerRowView, @NonNull ItemRowBinding2 detailRowView,
      @NonNull ConstraintLayout detailLayoutView, @NonNull TextView detailLabelView,
      @NonNull ImageView leadingIconView, @NonNull ImageView trailingIconView,
      @NonNull ConstraintLayout actionLayoutView, @NonNull TextView actionLabelView,
      @NonNull ItemRowBinding2 actionRowView, @NonNull LinearLayout optionsLayoutView,
      @NonNull ImageView optionIconOneView, @NonNull ImageView optionIconTwoView,
      @NonNull TextView optionLabelView, @NonNull ToolbarBinding pickerBindingView,
      @NonNull Switch enableSwitchView, @NonNull EditText nameInputView,
      @NonNull ItemRowBinding2 nameRowView, @NonNull EditText emailInputView,
      @NonNull ItemRowBinding2 emailRowView, @NonNull LinearLayout phoneLayoutView,
      @NonNull LinearLayout addressLayoutView, @NonNull EditText phoneInputView,
      @NonNull ItemRowBinding2 phoneRowView, @NonNull EditText addressInputView,
      @NonNull LinearLayout cityLayoutView, @NonNull ItemRowBinding2 cityRowView,
      @NonNull EditText zipInputView, @NonNull LinearLayout zipLayoutView,
      @NonNull ItemRowBinding2 zipRowView, @NonNull EditText notesInputView,
      @NonNull ItemRowBinding2 notesRowView, @NonNull ConstraintLayout footerLayoutView,
      @NonNull Button submitButtonView, @NonNull ConstraintLayout bottomLayoutView,
      @NonNull ConstraintLayout bottomSecondLayoutView, @NonNull ItemRowBinding2 bottomRowView,
      @NonNull TextView statusTextView, @NonNull LinearLayout statusLayoutView,
      @NonNull ImageView statusIconOneView, @NonNull ImageView statusIconTwoView,
      @NonNull TextView statusValueView, @NonNull ConstraintLayout sectionOneLayoutView,
      @NonNull ConstraintLayout sectionTwoLayoutView,
      @NonNull ConstraintLayout sectionThreeLayoutView,
      @NonNull ConstraintLayout sectionFourLayoutView, @NonNull Spinner categorySpinnerView,
      @NonNull ConstraintLayout categoryLayoutView, @NonNull ItemRowBinding2 categoryRowView,
      @NonNull ConstraintLayout listLayoutView, @NonNull TextView listEmptyLabelView,
      @NonNull RecyclerView itemListView, @NonNull ItemRowBinding2 listRowView,
      @NonNull ConstraintLayout listFooterLayoutView, @NonNull TextView listFooterLabelView) {
    // Plain assignments with no checks or copying; the parameters carry a View suffix and so do
    // not shadow the fields, which makes the this. prefix optional here.
    this.coordinatorRoot = coordinatorRootView;
    this.titleView = titleViewView;
    this.subtitleView = subtitleViewView;
    this.captionView = captionViewView;
    this.captionRow = captionRowView;
    this.headerLayout = headerLayoutView;
    this.headerLabel = headerLabelView;
    this.headerRow = headerRowView;
    this.detailRow = detailRowView;
    this.detailLayout = detailLayoutView;
    this.detailLabel = detailLabelView;
    this.leadingIcon = leadingIconView;
    this.trailingIcon = trailingIconView;
    this.actionLayout = actionLayoutView;
    this.actionLabel = actionLabelView;
    this.actionRow = actionRowView;
    this.optionsLayout = optionsLayoutView;
    this.optionIconOne = optionIconOneView;
    this.optionIconTwo = optionIconTwoView;
    this.optionLabel = optionLabelView;
    this.pickerBinding = pickerBindingView;
    this.enableSwitch = enableSwitchView;
    this.nameInput = nameInputView;
    this.nameRow = nameRowView;
    this.emailInput = emailInputView;
    this.emailRow = emailRowView;
    this.phoneLayout = phoneLayoutView;
    this.addressLayout = addressLayoutView;
    this.phoneInput = phoneInputView;
    this.phoneRow = phoneRowView;
    this.addressInput = addressInputView;
    this.cityLayout = cityLayoutView;
    this.cityRow = cityRowView;
    this.zipInput = zipInputView;
    this.zipLayout = zipLayoutView;
    this.zipRow = zipRowView;
    this.notesInput = notesInputView;
    this.notesRow = notesRowView;
    this.footerLayout = footerLayoutView;
    this.submitButton = submitButtonView;
    this.bottomLayout = bottomLayoutView;
    this.bottomSecondLayout = bottomSecondLayoutView;
    this.bottomRow = bottomRowView;
    this.statusText = statusTextView;
    this.statusLayout = statusLayoutView;
    this.statusIconOne = statusIconOneView;
    this.statusIconTwo = statusIconTwoView;
    this.statusValue = statusValueView;
    this.sectionOneLayout = sectionOneLayoutView;
    this.sectionTwoLayout = sectionTwoLayoutView;
    this.sectionThreeLayout = sectionThreeLayoutView;
    this.sectionFourLayout = sectionFourLayoutView;
    this.categorySpinner = categorySpinnerView;
    this.categoryLayout = categoryLayoutView;
    this.categoryRow = categoryRowView;
    this.listLayout = listLayoutView;
    this.listEmptyLabel = listEmptyLabelView;
    this.itemList = itemListView;
    this.listRow = listRowView;
    this.listFooterLayout = listFooterLayoutView;
    this.listFooterLabel = listFooterLabelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the CoordinatorLayout typed as View, as the interface requires; callers needing
    // CoordinatorLayout methods can use coordinatorRoot without a cast.
    return coordinatorRoot;
  }
}
