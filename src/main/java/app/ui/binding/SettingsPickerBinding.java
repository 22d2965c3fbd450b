/*
 * Holds references to the views of a settings screen whose root is a CoordinatorLayout, among them
 * two NumberPickers, four Spinners and a Switch. A caller builds it with the single constructor,
 * which stores each argument unchanged, and getRoot returns the root for attaching. Four slots are
 * nested bindings of other layouts kept whole, so their inner views are reached through those
 * objects. The class keeps no state beyond these references and sets no listeners or adapters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.shawnlin.numberpicker.NumberPicker;

public final class SettingsPickerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * NumberPicker from the com.shawnlin library; its range and current value live in the widget and
   * are not mirrored here.
   */
  @NonNull
  public final NumberPicker firstPicker;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final NumberPicker secondPicker;

  /**
   * Spinners show no entries until a caller supplies an adapter, and this class supplies none.
   */
  @NonNull
  public final Spinner firstSpinner;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final Spinner secondSpinner;

  @NonNull
  public final Spinner thirdSpinner;

  @NonNull
  public final Spinner fourthSpinner;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final LinearLayout sixthRow;

  @NonNull
  public final View separator;

  /**
   * A nested binding kept whole; its views are not copied into fields of this class.
   */
  @NonNull
  public final AttendanceWarningBinding panelBinding;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final LinearLayout seventhRow;

  @NonNull
  public final Switch toggleSwitch;

  @NonNull
  public final SimpleContainerBinding switchPanelBinding;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final RefundFormBinding spinnerRowBinding;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final LinearLayout eighthRow;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout ninthRow;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout tenthRow;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView fifthLabel;

  /**
   * Parameters are named exactly like the fields, so each assignment needs the this. prefix.
   * Without it the parameter would be assigned to itself and the final field left unassigned,
   * which the compiler rejects.
   */
  public SettingsPickerBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull NumberPicker firstPicker, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull NumberPicker secondPicker,
      @NonNull Spinner firstSpinner, @NonNull TextView firstLabel,
      @NonNull LinearLayout thirdRow, @NonNull View divider, @NonNull LinearLayout fourthRow,
      @NonNull Spinner secondSpinner, @NonNull Spinner thirdSpinner,
      @NonNull Spinner fourthSpinner, @NonNull LinearLayout fifthRow,
      @NonNull TextView secondLabel, @NonNull LinearLayout sixthRow, @NonNull View separator,
      @NonNull AttendanceWarningBinding panelBinding, @NonNull ImageButton menuButton,
      @NonNull LinearLayout seventhRow, @NonNull Switch toggleSwitch,
      @NonNull SimpleContainerBinding switchPanelBinding, @NonNull ToolbarBinding toolbarBinding,
      @NonNull RefundFormBinding spinnerRowBinding, @NonNull TextView thirdLabel,
      @NonNull LinearLayout eighthRow, @NonNull View bottomDivider,
      @NonNull LinearLayout ninthRow, @NonNull Button actionButton,
      @NonNull LinearLayout tenthRow, @NonNull TextView fourthLabel,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull TextView fifthLabel) {
    // Arguments are stored in declaration order with no checks. @NonNull does not reject a null at
    // run time, and adjacent same-typed parameters such as the three Spinners can be swapped
    // without a compile error.
    this.rootLayout = rootLayout;
    this.firstPicker = firstPicker;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.secondPicker = secondPicker;
    this.firstSpinner = firstSpinner;
    this.firstLabel = firstLabel;
    this.thirdRow = thirdRow;
    this.divider = divider;
    this.fourthRow = fourthRow;
    this.secondSpinner = secondSpinner;
    this.thirdSpinner = thirdSpinner;
    this.fourthSpinner = fourthSpinner;
    this.fifthRow = fifthRow;
    this.secondLabel = secondLabel;
    this.sixthRow = sixthRow;
    this.separator = separator;
    this.panelBinding = panelBinding;
    this.menuButton = menuButton;
    this.seventhRow = seventhRow;
    this.toggleSwitch = toggleSwitch;
    this.switchPanelBinding = switchPanelBinding;
    this.toolbarBinding = toolbarBinding;
    this.spinnerRowBinding = spinnerRowBinding;
    this.thirdLabel = thirdLabel;
    this.eighthRow = eighthRow;
    this.bottomDivider = bottomDivider;
    this.ninthRow = ninthRow;
    this.actionButton = actionButton;
    this.tenthRow = tenthRow;
    this.fourthLabel = fourthLabel;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.fifthLabel = fifthLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the CoordinatorLayout typed as View; callers wanting CoordinatorLayout methods can
    // read rootLayout instead.
    return rootLayout;
  }
}
