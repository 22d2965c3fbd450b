/*
 * Groups the views of a dialog-style form so callers reach its controls as fields. Two
 * constructors fill the same twenty-six fields. Type 1 takes lists, number pickers and a
 * ToolbarBinding. Type 0 takes a BaseMapView, an AppBarLayout, image buttons and nested
 * DateFilterBinding and DisabledOverlayBinding objects. getRoot returns coordinatorRoot for either
 * type.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.lorsano.app.ui.app.central_map.BaseMapView;
import com.google.android.material.appbar.AppBarLayout;
import com.shawnlin.numberpicker.NumberPicker;

public final class FormDialogBinding implements ViewBinding {
    // Several layouts share this binding; the type tells which one is held
    public final int viewType;
    /**
     * Typed as CoordinatorLayout because both constructors take one here, which lets getRoot
     * return it without a cast.
     */
    public final CoordinatorLayout coordinatorRoot;
    public final TextView titleText;
    /**
     * Object because type 1 stores a RecyclerView here and type 0 a nested DateFilterBinding;
     * check viewType before casting. dateLayout and scrollContainer mix views and bindings in the
     * same way.
     */
    public final Object listView;
    public final View headerLayout;
    public final TextView subtitleText;
    public final Object dateLayout;
    public final LinearLayout footerLayout;
    /**
     * Holds a NumberPicker in type 1 and a LinearLayoutCompat in type 0.
     */
    public final ViewGroup numberPickerGroup;
    public final View buttonLayout;
    /**
     * ViewGroup covers both the NestedScrollView of type 1 and the BaseMapView of type 0.
     */
    public final ViewGroup mapView;
    public final View cancelButton;
    public final View saveButton;
    public final View switchOne;
    public final Switch enableSwitch;
    public final TextView labelText;
    public final View addButton;
    public final EditText inputField;
    public final View switchTwo;
    public final View removeButton;
    public final View filterLayout;
    public final Object scrollContainer;
    public final View rootView;
    public final View imageButton;
    public final TextView valueText;
    public final View deleteButton;
    public final View moreButton;

    /**
     * Type-1 form. Several fields named as buttons receive RecyclerViews, LinearLayouts, a
     * NumberPicker or Buttons, so their declared View type is the common ground.
     */
    public FormDialogBinding(CoordinatorLayout coordinatorRoot, RecyclerView listView, EditText inputField,
            TextView titleText, TextView subtitleText, LinearLayout headerLayout, View buttonLayout,
            RecyclerView cancelButton, LinearLayout saveButton, TextView labelText, LinearLayout addButton,
            View removeButton, TextView valueText, NumberPicker deleteButton, LinearLayout moreButton,
            TextView dateLayout, LinearLayout footerLayout, NumberPicker numberPickerGroup, TextView filterLayout,
            ToolbarBinding scrollContainer, NestedScrollView mapView, Switch enableSwitch, Switch switchOne,
            Button switchTwo, Button imageButton, RecyclerView rootView) {
        this.viewType = 1;
        this.coordinatorRoot = coordinatorRoot;
        this.listView = listView;
        this.inputField = inputField;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.buttonLayout = buttonLayout;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.labelText = labelText;
        this.addButton = addButton;
        this.removeButton = removeButton;
        this.valueText = valueText;
        this.deleteButton = deleteButton;
        this.moreButton = moreButton;
        this.dateLayout = dateLayout;
        this.footerLayout = footerLayout;
        this.numberPickerGroup = numberPickerGroup;
        this.filterLayout = filterLayout;
        this.scrollContainer = scrollContainer;
        this.mapView = mapView;
        this.enableSwitch = enableSwitch;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.imageButton = imageButton;
        this.rootView = rootView;
    }

    /**
     * Type-0 form built around a BaseMapView, with ImageButtons for most action fields and an
     * AppBarLayout as footerLayout.
     */
    public FormDialogBinding(CoordinatorLayout coordinatorRoot, TextView titleText, DateFilterBinding listView,
            ImageButton headerLayout, TextView subtitleText, DisabledOverlayBinding dateLayout,
            AppBarLayout footerLayout, LinearLayoutCompat numberPickerGroup, ImageButton buttonLayout,
            BaseMapView mapView, ImageButton cancelButton, ImageButton saveButton, ConstraintLayout switchOne,
            Switch enableSwitch, TextView labelText, ImageButton addButton, EditText inputField,
            ConstraintLayout switchTwo, ImageButton removeButton, LinearLayoutCompat filterLayout,
            LinearLayoutCompat scrollContainer, ImageView rootView, ConstraintLayout imageButton,
            TextView valueText, ImageButton deleteButton, ImageButton moreButton) {
        this.viewType = 0;
        this.coordinatorRoot = coordinatorRoot;
        this.titleText = titleText;
        this.listView = listView;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.dateLayout = dateLayout;
        this.footerLayout = footerLayout;
        this.numberPickerGroup = numberPickerGroup;
        this.buttonLayout = buttonLayout;
        this.mapView = mapView;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.switchOne = switchOne;
        this.enableSwitch = enableSwitch;
        this.labelText = labelText;
        this.addButton = addButton;
        this.inputField = inputField;
        this.switchTwo = switchTwo;
        this.removeButton = removeButton;
        this.filterLayout = filterLayout;
        this.scrollContainer = scrollContainer;
        this.rootView = rootView;
        this.imageButton = imageButton;
        this.valueText = valueText;
        this.deleteButton = deleteButton;
        this.moreButton = moreButton;
    }

    @Override
    public final View getRoot() {
        // The switch has only a default branch, so every viewType returns coordinatorRoot.
        switch (this.viewType) {
            default:
                return this.coordinatorRoot;
        }
    }
}
