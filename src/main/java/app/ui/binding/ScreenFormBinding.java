/*
 * Holds the views of one CoordinatorLayout-rooted form screen in sixty final fields, each filled
 * once by the single constructor. Most fields are plain widgets, but those typed
 * RequiredLabelBinding or ToolbarBinding hold other binding types, whose members are reached
 * through them. getRoot hands back the CoordinatorLayout, so this class needs no kind switch.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

public final class ScreenFormBinding implements ViewBinding {
  /**
   * The screen's root, and the only field getRoot reads.
   */
  public final CoordinatorLayout rootView;
  /**
   * Typed Spinner, so selection calls apply here rather than text calls; the field types, not the
   * names, tell what each widget is.
   */
  public final Spinner dateLabel;
  public final ConstraintLayout loadBackupFilesContainer;
  public final ImageButton notificationButton;
  public final ImageButton saveButton;
  public final ImageButton previousDayButton;
  public final LinearLayout saveValueButton;
  public final LinearLayout secondHeader;
  /**
   * The first of six RequiredLabelBinding fields, with verticalGuideline, subject, chooseFileBtn,
   * phoneRecyclerView and loadXlsFileLayout; their members are reached through the field rather
   * than by casting it to a widget.
   */
  public final RequiredLabelBinding duplicate;
  public final TextView eventAddButton;
  public final LinearLayout modeRow;
  public final LinearLayout modeTypeRow;
  public final EditText dateInputLabel;
  public final TextView colorDescription;
  public final ConstraintLayout mainActivityRelativeLayout;
  public final LinearLayout title;
  public final RequiredLabelBinding verticalGuideline;
  public final TextView statusTextView;
  public final LinearLayout city;
  public final TextView btnMissingDriver;
  public final LinearLayout dateReportLayout;
  public final LinearLayout lastBikeCheck;
  public final EditText bikeVerificationMessage;
  public final TextView nfcMessage;
  public final LinearLayout bikeVerificationContent;
  public final RequiredLabelBinding subject;
  public final TextView primaryDetail;
  public final TextView productName;
  public final LinearLayout editTaskGroup;
  public final LinearLayout searchLayout;
  public final LinearLayout groups;
  public final RequiredLabelBinding chooseFileBtn;
  /**
   * An EditText, like dateInputLabel, bikeVerificationMessage, max and clear, so it takes text
   * input.
   */
  public final EditText closeTaskBtn;
  public final LinearLayout nextDayButton;
  public final LinearLayout literal;
  public final Spinner status;
  /**
   * A ConstraintLayout; the two Spinner widgets in this form are dateLabel and status.
   */
  public final ConstraintLayout spinner;
  public final LinearLayout itemNameTextView;
  /**
   * The only ToolbarBinding field in the form.
   */
  public final ToolbarBinding worktime;
  public final NestedScrollView phonePropertyRow;
  public final EditText max;
  public final LinearLayout searchButton;
  public final ImageView loadFileFromFolderButton;
  /**
   * The only field whose type comes from the Material library imports.
   */
  public final ChipGroup provisionSto;
  public final TextView infoLabel;
  public final LinearLayout bottomLayoutLoader;
  /**
   * The only Button field; the other button-like fields are ImageButtons, LinearLayouts or
   * TextViews.
   */
  public final Button caseConverterCompanyInfoText;
  /**
   * Holds an ImageView, so a cast to any list type would throw ClassCastException.
   */
  public final ImageView mainScreenRecyclerView;
  public final LinearLayout mainScreenRootLayout;
  public final RequiredLabelBinding phoneRecyclerView;
  public final ConstraintLayout listValue;
  public final TextView summaryLabel;
  public final TextView checkBikeProductBtn;
  public final TextView subjectInfoLayout;
  public final LinearLayout previewImageDescription;
  public final EditText clear;
  public final TextView labelValueCol;
  public final LinearLayout thirdHeader;
  public final RequiredLabelBinding loadXlsFileLayout;
  public final TextView returnedProductsAdapter;

  /**
   * Takes all sixty views by position. Many neighbouring parameters share a type, such as the
   * LinearLayouts saveValueButton and secondHeader, so swapped arguments still compile and bind
   * the wrong views. The parameter order matches the field order.
   */
  public ScreenFormBinding(CoordinatorLayout rootView, Spinner dateLabel,
      ConstraintLayout loadBackupFilesContainer, ImageButton notificationButton,
      ImageButton saveButton, ImageButton previousDayButton, LinearLayout saveValueButton,
      LinearLayout secondHeader, RequiredLabelBinding duplicate,
      TextView eventAddButton, LinearLayout modeRow, LinearLayout modeTypeRow,
      EditText dateInputLabel, TextView colorDescription,
      ConstraintLayout mainActivityRelativeLayout, LinearLayout title,
      RequiredLabelBinding verticalGuideline, TextView statusTextView, LinearLayout city,
      TextView btnMissingDriver, LinearLayout dateReportLayout, LinearLayout lastBikeCheck,
      EditText bikeVerificationMessage, TextView nfcMessage,
      LinearLayout bikeVerificationContent, RequiredLabelBinding subject,
      TextView primaryDetail, TextView productName, LinearLayout editTaskGroup,
      LinearLayout searchLayout, LinearLayout groups, RequiredLabelBinding chooseFileBtn,
      EditText closeTaskBtn, LinearLayout nextDayButton, LinearLayout literal, Spinner status,
      ConstraintLayout spinner, LinearLayout itemNameTextView, ToolbarBinding worktime,
      NestedScrollView phonePropertyRow, EditText max, LinearLayout searchButton,
      ImageView loadFileFromFolderButton, ChipGroup provisionSto, TextView infoLabel,
      LinearLayout bottomLayoutLoader, Button caseConverterCompanyInfoText,
      ImageView mainScreenRecyclerView, LinearLayout mainScreenRootLayout,
      RequiredLabelBinding phoneRecyclerView, ConstraintLayout listValue,
      TextView summaryLabel, TextView checkBikeProductBtn, TextView subjectInfoLayout,
      LinearLayout previewImageDescription, EditText clear, TextView labelValueCol,
      LinearLayout thirdHeader, RequiredLabelBinding loadXlsFileLayout,
      TextView returnedProductsAdapter) {
    // Every final field is assigned exactly once, from the parameter of the same name, before the
    // constructor returns.
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.loadBackupFilesContainer = loadBackupFilesContainer;
    this.notificationButton = notificationButton;
    this.saveButton = saveButton;
    this.previousDayButton = previousDayButton;
    this.saveValueButton = saveValueButton;
    this.secondHeader = secondHeader;
    this.duplicate = duplicate;
    this.eventAddButton = eventAddButton;
    this.modeRow = modeRow;
    this.modeTypeRow = modeTypeRow;
    this.dateInputLabel = dateInputLabel;
    this.colorDescription = colorDescription;
    this.mainActivityRelativeLayout = mainActivityRelativeLayout;
    this.title = title;
    this.verticalGuideline = verticalGuideline;
    this.statusTextView = statusTextView;
    this.city = city;
    this.btnMissingDriver = btnMissingDriver;
    this.dateReportLayout = dateReportLayout;
    this.lastBikeCheck = lastBikeCheck;
    this.bikeVerificationMessage = bikeVerificationMessage;
    this.nfcMessage = nfcMessage;
    this.bikeVerificationContent = bikeVerificationContent;
    this.subject = subject;
    this.primaryDetail = primaryDetail;
    this.productName = productName;
    this.editTaskGroup = editTaskGroup;
    this.searchLayout = searchLayout;
    this.groups = groups;
    this.chooseFileBtn = chooseFileBtn;
    this.closeTaskBtn = closeTaskBtn;
    this.nextDayButton = nextDayButton;
    this.literal = literal;
    this.status = status;
    this.spinner = spinner;
    this.itemNameTextView = itemNameTextView;
    this.worktime = worktime;
    this.phonePropertyRow = phonePropertyRow;
    this.max = max;
    this.searchButton = searchButton;
    this.loadFileFromFolderButton = loadFileFromFolderButton;
    this.provisionSto = provisionSto;
    this.infoLabel = infoLabel;
    this.bottomLayoutLoader = bottomLayoutLoader;
    this.caseConverterCompanyInfoText = caseConverterCompanyInfoText;
    this.mainScreenRecyclerView = mainScreenRecyclerView;
    this.mainScreenRootLayout = mainScreenRootLayout;
    this.phoneRecyclerView = phoneRecyclerView;
    this.listValue = listValue;
    this.summaryLabel = summaryLabel;
    this.checkBikeProductBtn = checkBikeProductBtn;
    this.subjectInfoLayout = subjectInfoLayout;
    this.previewImageDescription = previewImageDescription;
    this.clear = clear;
    this.labelValueCol = labelValueCol;
    this.thirdHeader = thirdHeader;
    this.loadXlsFileLayout = loadXlsFileLayout;
    this.returnedProductsAdapter = returnedProductsAdapter;
  }

  @Override
  public final View getRoot() {
    // Returns the CoordinatorLayout typed as a plain View; callers that need layout-specific calls
    // use rootView directly.
    return rootView;
  }
}
