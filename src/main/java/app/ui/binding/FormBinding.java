/*
 * Keeps references to the views of a form screen with a LinearLayout root. It mixes plain widgets,
 * such as a check box, a spinner, a chip group and a RecyclerView, with nested bindings for tags,
 * a toolbar, a simple container and a required label. It has no lookup method of its own, so the
 * code that builds it must find and pass every view. getRoot returns the LinearLayout passed
 * first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Use fields by their declared type rather than their name: this one holds a CheckBox,
     * dummyTextView holds an ImageView and finishForcedImageView2 holds a ChipGroup.
     */
    public final CheckBox attendanceFinishAutomaticallyImageView;
    public final Button attendanceSharings;
    /**
     * Nested bindings such as this one carry their own child views, which are reached through
     * their fields rather than through this class.
     */
    public final TagsRecyclerBinding attendanceTimesEmployee;
    public final RecyclerView attendanceTimesList;
    public final ToolbarBinding bottomBarLayout;
    public final LinearLayout buttonSpace;
    public final LinearLayout buttonsLayout;
    public final TextView contentTimeLabel;
    public final LinearLayout contentView;
    public final SimpleContainerBinding contractTextView;
    /**
     * Declared as TextView, so only TextView methods are available on it without a cast.
     */
    public final TextView dsDataContentEdittext;
    public final Spinner dsDataTitleTypeSpinner;
    public final ImageView dummyTextView;
    public final LinearLayout employeesButtonsLayout;
    public final RequiredLabelBinding finishCheckpointTimeSpinner;
    public final ImageView finishForcedImageView;
    public final ChipGroup finishForcedImageView2;
    public final TextView finishForcedTextView;
    public final ConstraintLayout horizontalLayout;

    /**
     * The twenty arguments map in order onto the fields as declared. Inserting a parameter shifts
     * every later one, so the caller's argument list must change with it, and arguments of the
     * same type can be swapped without any compile error.
     */
    public FormBinding(LinearLayout linearLayout, CheckBox checkBox, Button button, TagsRecyclerBinding tagsRecyclerBinding, RecyclerView recyclerView, ToolbarBinding toolbarBinding, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, LinearLayout linearLayout4, SimpleContainerBinding simpleContainerBinding, TextView textView2, Spinner spinner, ImageView imageView, LinearLayout linearLayout5, RequiredLabelBinding requiredLabelBinding, ImageView imageView2, ChipGroup chipGroup, TextView textView3, ConstraintLayout constraintLayout) {
        this.rootView = linearLayout;
        this.attendanceFinishAutomaticallyImageView = checkBox;
        this.attendanceSharings = button;
        this.attendanceTimesEmployee = tagsRecyclerBinding;
        this.attendanceTimesList = recyclerView;
        this.bottomBarLayout = toolbarBinding;
        this.buttonSpace = linearLayout2;
        this.buttonsLayout = linearLayout3;
        this.contentTimeLabel = textView;
        this.contentView = linearLayout4;
        this.contractTextView = simpleContainerBinding;
        this.dsDataContentEdittext = textView2;
        this.dsDataTitleTypeSpinner = spinner;
        this.dummyTextView = imageView;
        this.employeesButtonsLayout = linearLayout5;
        this.finishCheckpointTimeSpinner = requiredLabelBinding;
        this.finishForcedImageView = imageView2;
        this.finishForcedImageView2 = chipGroup;
        this.finishForcedTextView = textView3;
        this.horizontalLayout = constraintLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
