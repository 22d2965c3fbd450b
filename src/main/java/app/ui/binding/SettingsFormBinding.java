/*
 * Holds the views of a settings screen in final fields, filled once by the constructor in argument
 * order and never changed afterwards. getRoot returns the top CoordinatorLayout. Rows appear as
 * LinearLayout containers paired with spinners, number pickers, titles and icons, and three fields
 * keep nested binding objects whose views are read through them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import com.shawnlin.numberpicker.NumberPicker;

public final class SettingsFormBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final LinearLayout rowLayoutA;
    public final Spinner rowSpinnerA;
    public final LinearLayout rowLayoutB;
    public final Spinner rowSpinnerB;
    public final LinearLayout rowLayoutC;
    public final Spinner rowSpinnerC;
    /**
     * The field name does not match its type; go by AttendanceWarningBinding when tracing which
     * layout this wraps.
     */
    public final AttendanceWarningBinding settingsRowBinding;
    public final ImageButton backImageButton;
    public final TextView rowTitleA;
    public final LinearLayout rowLayoutD;
    public final TextView rowTitleB;
    public final LinearLayout rowLayoutE;
    /**
     * ToolbarBinding stores different widget types in the same fields depending on its variant, so
     * check variant before casting them.
     */
    public final ToolbarBinding toolbarBinding;
    /**
     * Stored without any range or value set here, so it shows whatever the layout or later code
     * configures.
     */
    public final NumberPicker rowNumberPickerA;
    public final LinearLayout rowLayoutF;
    public final TextView rowTitleC;
    public final LinearLayout rowLayoutG;
    public final NumberPicker rowNumberPickerB;
    public final ImageView rowIconA;
    /**
     * Its getRoot depends on its variant: a CoordinatorLayout for variant 0, a LinearLayout for
     * variant 1.
     */
    public final RefundFormBinding refundFormBinding;
    public final LinearLayout rowLayoutH;
    public final Button rowButton;
    public final LinearLayout rowLayoutI;
    public final Spinner rowSpinnerD;
    public final LinearLayout rowLayoutJ;
    public final Spinner rowSpinnerE;
    public final LinearLayout rowLayoutK;
    public final ConstraintLayout rowContainer;
    public final TextView rowTitleD;
    public final ImageView rowIconB;
    public final ImageView rowIconC;
    public final TextView rowTitleE;
    public final LinearLayout rowLayoutL;

    /**
     * Thirty-four positional arguments, many sharing a type, twelve LinearLayouts, five Spinners
     * and five TextViews among them, so a swapped pair still compiles: exchanging spinner and
     * spinner2 would put rowSpinnerB's view into rowSpinnerA and the reverse.
     */
    public SettingsFormBinding(CoordinatorLayout coordinatorLayout, LinearLayout linearLayout, Spinner spinner, LinearLayout linearLayout2, Spinner spinner2, LinearLayout linearLayout3, Spinner spinner3, AttendanceWarningBinding attendanceWarningBinding, ImageButton imageButton, TextView textView, LinearLayout linearLayout4, TextView textView2, LinearLayout linearLayout5, ToolbarBinding toolbarBinding, NumberPicker numberPicker, LinearLayout linearLayout6, TextView textView3, LinearLayout linearLayout7, NumberPicker numberPicker2, ImageView imageView, RefundFormBinding refundFormBinding, LinearLayout linearLayout8, Button button, LinearLayout linearLayout9, Spinner spinner4, LinearLayout linearLayout10, Spinner spinner5, LinearLayout linearLayout11, ConstraintLayout constraintLayout, TextView textView4, ImageView imageView2, ImageView imageView3, TextView textView5, LinearLayout linearLayout12) {
        // No null checks: whatever is passed, null included, is stored as given.
        this.root = coordinatorLayout;
        this.rowLayoutA = linearLayout;
        this.rowSpinnerA = spinner;
        this.rowLayoutB = linearLayout2;
        this.rowSpinnerB = spinner2;
        this.rowLayoutC = linearLayout3;
        this.rowSpinnerC = spinner3;
        this.settingsRowBinding = attendanceWarningBinding;
        this.backImageButton = imageButton;
        this.rowTitleA = textView;
        this.rowLayoutD = linearLayout4;
        this.rowTitleB = textView2;
        this.rowLayoutE = linearLayout5;
        this.toolbarBinding = toolbarBinding;
        this.rowNumberPickerA = numberPicker;
        this.rowLayoutF = linearLayout6;
        this.rowTitleC = textView3;
        this.rowLayoutG = linearLayout7;
        this.rowNumberPickerB = numberPicker2;
        this.rowIconA = imageView;
        this.refundFormBinding = refundFormBinding;
        this.rowLayoutH = linearLayout8;
        this.rowButton = button;
        this.rowLayoutI = linearLayout9;
        this.rowSpinnerD = spinner4;
        this.rowLayoutJ = linearLayout10;
        this.rowSpinnerE = spinner5;
        this.rowLayoutK = linearLayout11;
        this.rowContainer = constraintLayout;
        this.rowTitleD = textView4;
        this.rowIconB = imageView2;
        this.rowIconC = imageView3;
        this.rowTitleE = textView5;
        this.rowLayoutL = linearLayout12;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
