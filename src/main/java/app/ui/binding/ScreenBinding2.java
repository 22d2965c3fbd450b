/*
 * Binds the views of several layouts into one ViewBinding type, and tags each instance with a
 * variant that records which constructor filled its fields. The static methods bind, bindToolbar
 * and bindAppBar look up required child views by resource id in a fixed order. Each stops at the
 * first id it cannot find and throws NullPointerException naming that id; otherwise it calls the
 * variant 0, 2 or 3 constructor. Field names do not match what most variants store, so a reader
 * must go by variant and cast each Object or View field to the type that constructor took.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;
import com.google.android.material.appbar.AppBarLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

public final class ScreenBinding2 implements ViewBinding {
  /**
   * 0 comes from bind with a CoordinatorLayout root, 1 from the overload taking a ToolbarBinding,
   * 2 from bindToolbar with a Toolbar root, and 3 from bindAppBar with an AppBarLayout root.
   */
  public final int variant;
  @NonNull
  public final ViewGroup rootView;

  /**
   * Object because variant 3 stores a NavigationContextBinding here; the other variants store a
   * TextView.
   */
  @NonNull
  public final Object headerTitleText;

  /**
   * A TextView in variants 0 to 2, but in variant 3 it is the AppBarLayout root itself.
   */
  @NonNull
  public final View vLine;

  /**
   * Declared as LinearLayout because every constructor takes one in this position.
   */
  @NonNull
  public final LinearLayout actionHeader;

  /**
   * Holds an ImageButton in variants 0, 1 and 2, but a DateFilterBinding in variant 3.
   */
  @NonNull
  public final Object avatarImage;

  /**
   * Holds a TextView (0), an ImageButton (1), a MaterialSpinner (2) or a PersonHeaderBinding (3).
   */
  @NonNull
  public final Object screenSwitchSpinner;

  /**
   * A RecyclerView in variants 0 and 1, an ImageButton in 2 and a Button in 3; it is declared as
   * View so any of them fits.
   */
  @NonNull
  public final View actionSendEmail;

  /**
   * A RecyclerView in variant 0, an ImageView in 1, an ImageButton in 2 and an EditText in 3.
   */
  @NonNull
  public final View toolbarField;

  /**
   * Every constructor takes a ConstraintLayout here, so the field can name the concrete type.
   */
  @NonNull
  public final ConstraintLayout actionSpinnerLayout;

  /**
   * A LinearLayout in variants 0 to 2 and a Button in variant 3.
   */
  @NonNull
  public final View defaultSpinnerText;

  /**
   * A RecyclerView (0), an EditText (1), the Toolbar root itself (2) or a Button (3).
   */
  @NonNull
  public final View actionSpinner;

  /**
   * An ImageView in variants 0 to 2, and in variant 3 the ToolItemBinding returned by
   * ToolItemBinding.bindTitle.
   */
  @NonNull
  public final Object actionSpinnerDivider;

  /**
   * A ConstraintLayout in every variant except 1, where it is a ToolbarBinding.
   */
  @NonNull
  public final Object actionSearchLayout;

  /**
   * Filled by bindToolbar, which passes the Toolbar root a second time as actionSpinner.
   */
  public ScreenBinding2(@NonNull Toolbar rootView, @NonNull TextView headerTitleText,
      @NonNull TextView vLine, @NonNull LinearLayout actionHeader,
      @NonNull ImageButton avatarImage, @NonNull MaterialSpinner screenSwitchSpinner,
      @NonNull ImageButton actionSendEmail, @NonNull ImageButton toolbarField,
      @NonNull ConstraintLayout actionSpinnerLayout, @NonNull LinearLayout defaultSpinnerText,
      @NonNull Toolbar actionSpinner, @NonNull ImageView actionSpinnerDivider,
      @NonNull ConstraintLayout actionSearchLayout) {
    this.variant = 2;
    this.rootView = rootView;
    this.headerTitleText = headerTitleText;
    this.vLine = vLine;
    this.actionHeader = actionHeader;
    this.avatarImage = avatarImage;
    this.screenSwitchSpinner = screenSwitchSpinner;
    this.actionSendEmail = actionSendEmail;
    this.toolbarField = toolbarField;
    this.actionSpinnerLayout = actionSpinnerLayout;
    this.defaultSpinnerText = defaultSpinnerText;
    this.actionSpinner = actionSpinner;
    this.actionSpinnerDivider = actionSpinnerDivider;
    this.actionSearchLayout = actionSearchLayout;
  }

  /**
   * Filled by bind; for example, the documents RecyclerView goes into actionSendEmail and the tags
   * RecyclerView into actionSpinner.
   */
  public ScreenBinding2(@NonNull CoordinatorLayout rootView, @NonNull ImageButton avatarImage,
      @NonNull TextView headerTitleText, @NonNull ConstraintLayout actionSpinnerLayout,
      @NonNull RecyclerView actionSendEmail, @NonNull RecyclerView toolbarField,
      @NonNull LinearLayout actionHeader, @NonNull TextView vLine,
      @NonNull LinearLayout defaultSpinnerText, @NonNull RecyclerView actionSpinner,
      @NonNull ImageView actionSpinnerDivider, @NonNull TextView screenSwitchSpinner,
      @NonNull ConstraintLayout actionSearchLayout) {
    this.variant = 0;
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.headerTitleText = headerTitleText;
    this.actionSpinnerLayout = actionSpinnerLayout;
    this.actionSendEmail = actionSendEmail;
    this.toolbarField = toolbarField;
    this.actionHeader = actionHeader;
    this.vLine = vLine;
    this.defaultSpinnerText = defaultSpinnerText;
    this.actionSpinner = actionSpinner;
    this.actionSpinnerDivider = actionSpinnerDivider;
    this.screenSwitchSpinner = screenSwitchSpinner;
    this.actionSearchLayout = actionSearchLayout;
  }

  /**
   * Filled by bindAppBar, which passes its AppBarLayout root again as vLine and stores four nested
   * bindings in avatarImage, headerTitleText, screenSwitchSpinner and actionSpinnerDivider.
   */
  public ScreenBinding2(@NonNull AppBarLayout rootView, @NonNull ConstraintLayout actionSpinnerLayout,
      @NonNull ConstraintLayout actionSearchLayout, @NonNull DateFilterBinding avatarImage,
      @NonNull NavigationContextBinding headerTitleText, @NonNull AppBarLayout vLine,
      @NonNull PersonHeaderBinding screenSwitchSpinner, @NonNull Button actionSendEmail,
      @NonNull EditText toolbarField, @NonNull LinearLayout actionHeader,
      @NonNull Button actionSpinner, @NonNull Button defaultSpinnerText,
      @NonNull ToolItemBinding actionSpinnerDivider) {
    this.variant = 3;
    this.rootView = rootView;
    this.actionSpinnerLayout = actionSpinnerLayout;
    this.actionSearchLayout = actionSearchLayout;
    this.avatarImage = avatarImage;
    this.headerTitleText = headerTitleText;
    this.vLine = vLine;
    this.screenSwitchSpinner = screenSwitchSpinner;
    this.actionSendEmail = actionSendEmail;
    this.toolbarField = toolbarField;
    this.actionHeader = actionHeader;
    this.actionSpinner = actionSpinner;
    this.defaultSpinnerText = defaultSpinnerText;
    this.actionSpinnerDivider = actionSpinnerDivider;
  }

  /**
   * Variant 1 has a CoordinatorLayout root like variant 0, and overload resolution tells the two
   * apart by the second parameter: a LinearLayout here and an ImageButton there.
   */
  public ScreenBinding2(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout actionHeader,
      @NonNull LinearLayout defaultSpinnerText, @NonNull ImageButton avatarImage,
      @NonNull ImageButton screenSwitchSpinner, @NonNull ImageView actionSpinnerDivider,
      @NonNull TextView headerTitleText, @NonNull ToolbarBinding actionSearchLayout,
      @NonNull RecyclerView actionSendEmail, @NonNull ImageView toolbarField,
      @NonNull TextView vLine, @NonNull EditText actionSpinner,
      @NonNull ConstraintLayout actionSpinnerLayout) {
    this.variant = 1;
    this.rootView = rootView;
    this.actionHeader = actionHeader;
    this.defaultSpinnerText = defaultSpinnerText;
    this.avatarImage = avatarImage;
    this.screenSwitchSpinner = screenSwitchSpinner;
    this.actionSpinnerDivider = actionSpinnerDivider;
    this.headerTitleText = headerTitleText;
    this.actionSearchLayout = actionSearchLayout;
    this.actionSendEmail = actionSendEmail;
    this.toolbarField = toolbarField;
    this.vLine = vLine;
    this.actionSpinner = actionSpinner;
    this.actionSpinnerLayout = actionSpinnerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Variants 0 and 1 share the CoordinatorLayout root; variant 3 and any unknown number fall to
    // default and are cast to AppBarLayout.
    switch (variant) {
      case 0:
        return getCoordinatorLayout();
      case 1:
        return getCoordinatorLayout();
      case 2:
        return (Toolbar) rootView;
      default:
        return (AppBarLayout) rootView;
    }
  }

  /**
   * Both branches cast the same way, so the result is valid only for variants 0 and 1; with a
   * Toolbar or AppBarLayout root the cast throws ClassCastException.
   */
  @NonNull
  public CoordinatorLayout getCoordinatorLayout() {
    switch (variant) {
      case 0:
        return (CoordinatorLayout) rootView;
      default:
        return (CoordinatorLayout) rootView;
    }
  }

  /**
   * Builds variant 0 from a documents screen: it looks up twelve children in a fixed order and
   * casts each one to the widget type the constructor needs, and the root itself must be a
   * CoordinatorLayout.
   */
  @NonNull
  public static ScreenBinding2 bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a break leaves the block it still names the
    // view that was not found.
    int id;
    // A labelled block: every failed lookup breaks past the return and goes straight to the error
    // below; the local String missingId after it does not clash, because labels have their own
    // namespace.
    missingId: {
      id = R.id.documents_action_filter_button;
      // findChildViewById returns null when no view under rootView has the id; a view of another
      // type with that id makes the cast throw ClassCastException instead.
      ImageButton documentsActionFilterButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (documentsActionFilterButton == null) {
        break missingId;
      }

      id = R.id.documentsActionFilterText;
      TextView documentsActionFilterText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (documentsActionFilterText == null) {
        break missingId;
      }

      id = R.id.documents_action_layout;
      ConstraintLayout documentsActionLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (documentsActionLayout == null) {
        break missingId;
      }

      id = R.id.documents_recycle_view;
      RecyclerView documentsRecycleView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (documentsRecycleView == null) {
        break missingId;
      }

      id = R.id.groupedDocumentsRecycleView;
      RecyclerView groupedDocumentsRecycleView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupedDocumentsRecycleView == null) {
        break missingId;
      }

      id = R.id.no_results_found_view;
      LinearLayout noResultsFoundView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noResultsFoundView == null) {
        break missingId;
      }

      id = R.id.noResultsTextView;
      TextView noResultsTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noResultsTextView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tags_recycle_view;
      RecyclerView tagsRecycleView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tagsRecycleView == null) {
        break missingId;
      }

      id = R.id.unitArrow;
      ImageView unitArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unitArrow == null) {
        break missingId;
      }

      id = R.id.unitTitle;
      TextView unitTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unitTitle == null) {
        break missingId;
      }

      id = R.id.unitTitleLayout;
      ConstraintLayout unitTitleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unitTitleLayout == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a wrong root type shows
      // up as ClassCastException rather than as the missing-view error.
      return new ScreenBinding2((CoordinatorLayout) rootView, documentsActionFilterButton,
          documentsActionFilterText, documentsActionLayout, documentsRecycleView,
          groupedDocumentsRecycleView, noResultsFoundView, noResultsTextView, rootLayout,
          tagsRecycleView, unitArrow, unitTitle, unitTitleLayout);
    }
    // Reached only through a break. For example, if unitArrow is absent, id still holds
    // R.id.unitArrow, and getResourceName turns it into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Builds variant 2 from a toolbar layout with eleven required children; the Toolbar root fills
   * rootView and also actionSpinner.
   */
  @NonNull
  public static ScreenBinding2 bindToolbar(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appToolbarSubTitle;
      TextView appToolbarSubTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appToolbarSubTitle == null) {
        break missingId;
      }

      id = R.id.appToolbarTitle;
      TextView appToolbarTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appToolbarTitle == null) {
        break missingId;
      }

      id = R.id.backNavigationButton;
      LinearLayout backNavigationButton = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backNavigationButton == null) {
        break missingId;
      }

      id = R.id.backNavigationButtonImage;
      ImageButton backNavigationButtonImage = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backNavigationButtonImage == null) {
        break missingId;
      }

      id = R.id.materialSpinnerView;
      MaterialSpinner materialSpinnerView = (MaterialSpinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (materialSpinnerView == null) {
        break missingId;
      }

      id = R.id.navigationContextButton;
      ImageButton navigationContextButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navigationContextButton == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageButton settingsButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      ConstraintLayout spinnerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast here, between the titleLayout and wifiOffButton lookups, so a root that
      // is not a Toolbar throws ClassCastException before the last two lookups run.
      Toolbar toolbar = (Toolbar) rootView;
      id = R.id.wifiOffButton;
      ImageView wifiOffButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (wifiOffButton == null) {
        break missingId;
      }

      id = R.id.wraper;
      ConstraintLayout wraper = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (wraper == null) {
        break missingId;
      }

      // The argument order follows the variant 2 constructor, not the lookup names: the subtitle
      // becomes headerTitleText and the title becomes vLine.
      return new ScreenBinding2(toolbar, appToolbarSubTitle, appToolbarTitle,
          backNavigationButton, backNavigationButtonImage, materialSpinnerView,
          navigationContextButton, settingsButton, spinnerLayout, titleLayout, toolbar,
          wifiOffButton, wraper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Builds variant 3 from an app bar layout; four of its children are included layouts, each found
   * as a plain View and passed to that binding's bind or bindTitle method.
   */
  @NonNull
  public static ScreenBinding2 bindAppBar(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButtonsLayout;
      ConstraintLayout actionButtonsLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsLayout == null) {
        break missingId;
      }

      id = R.id.availableScreenTypesLayout;
      ConstraintLayout availableScreenTypesLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (availableScreenTypesLayout == null) {
        break missingId;
      }

      id = R.id.dateFilterTopLayout;
      // Looked up as a plain View with no cast, because only the nested binding built from it is
      // stored.
      View dateFilterTopLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateFilterTopLayout == null) {
        break missingId;
      }
      // Built as soon as the view is found, before the remaining lookups run.
      DateFilterBinding dateFilterTopLayoutBinding = DateFilterBinding.bind(dateFilterTopLayout);

      id = R.id.navigationContextView;
      View navigationContextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navigationContextView == null) {
        break missingId;
      }
      NavigationContextBinding navigationContextViewBinding =
          NavigationContextBinding.bind(navigationContextView);

      // The cast happens in the middle of the lookups, so a root that is not an AppBarLayout
      // throws ClassCastException after the first two included layouts have been bound.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;
      id = R.id.personInnerHeader;
      View personInnerHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (personInnerHeader == null) {
        break missingId;
      }
      PersonHeaderBinding personInnerHeaderBinding = PersonHeaderBinding.bind(personInnerHeader);

      id = R.id.phoneCallButton;
      Button phoneCallButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneCallButton == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchInputLayout;
      LinearLayout searchInputLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.sendEmailButton;
      Button sendEmailButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendEmailButton == null) {
        break missingId;
      }

      id = R.id.sendSMSButton;
      Button sendSMSButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendSMSButton == null) {
        break missingId;
      }

      id = R.id.spinner;
      View spinner = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }
      // Uses bindTitle rather than bind, and the result ends up in actionSpinnerDivider.
      ToolItemBinding spinnerBinding = ToolItemBinding.bindTitle(spinner);

      // The AppBarLayout goes in twice, as rootView and as vLine, to match the variant 3
      // constructor's parameter order.
      return new ScreenBinding2(appBarLayout, actionButtonsLayout, availableScreenTypesLayout,
          dateFilterTopLayoutBinding, navigationContextViewBinding, appBarLayout,
          personInnerHeaderBinding, phoneCallButton, searchInput, searchInputLayout,
          sendEmailButton, sendSMSButton, spinnerBinding);
    }
    // The same error path as in bind: id holds the last id tried, so a missing included layout is
    // reported by its own id before its nested binding is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
