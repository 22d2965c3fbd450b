/*
 * Keeps the views of a workplace detail screen with a LinearLayout root. These are text views and
 * inputs, buttons, a spinner, a chip group, a progress bar, a pax item RecyclerView, and nested
 * bindings for navigation buttons, a toolbar and a required label. Each field is final and set
 * once from the constructor parameter of the same name, with no lookups or null checks, so the
 * code that builds it must locate all thirty-four views. getRoot returns rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import androidx.viewbinding.ViewBinding;

public final class WorkplaceDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Typed as plain View, so callers must cast it to the layout's actual type before using
     * type-specific methods.
     */
    public final View childArrowLayout;
    public final LinearLayout buttonsLayout;
    public final TextView hintTextView;
    public final Button actionButton;
    public final ImageView exportImageView;
    public final TextView iconTextView;
    public final LinearLayout paxLayout;
    /**
     * inputEditText holds the typed text, while inputLayout is its Material TextInputLayout
     * wrapper, which carries the hint and error display.
     */
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    public final TextView personNameTextView;
    public final LinearLayout paxItemLayout;
    public final Button secondButton;
    public final TextView savedTextView;
    public final TextView photoForScreensTextView;
    public final ImageView icon;
    public final ConstraintLayout errorLayout;
    /**
     * navigationButtons, toolbar and requiredLabel are binding objects, so their widgets are
     * reached through those bindings' fields.
     */
    public final NavigationButtonsBinding navigationButtons;
    public final ToolbarBinding toolbar;
    public final LinearLayout selectedDataLayout;
    public final ImageView groupReminderImageView;
    public final TextView subtitle;
    public final TextView checkpointTextView;
    public final Spinner spinner;
    public final ConstraintLayout paxItemParentLayout;
    /**
     * A RecyclerView shows nothing until the caller sets a layout manager and an adapter on it.
     */
    public final RecyclerView paxItemRecyclerView;
    public final MaterialProgressBar progressBar;
    public final ImageView titleImageView;
    public final LinearLayout titleLayoutView;
    public final RequiredLabelBinding requiredLabel;
    public final ImageView chipsImageView;
    public final ChipGroup chipGroup;
    public final TextView childTitle;
    public final ConstraintLayout selectedChipsLayout;

    /**
     * The thirty-four parameters follow the field order. Many share a type with others, for
     * example actionButton and secondButton are both Button, and several TextViews and ImageViews
     * sit close together. Swapping arguments of equal type therefore compiles but binds the wrong
     * views.
     */
    public WorkplaceDetailBinding(LinearLayout rootView, View childArrowLayout, LinearLayout buttonsLayout, TextView hintTextView, Button actionButton, ImageView exportImageView, TextView iconTextView, LinearLayout paxLayout, TextInputEditText inputEditText, TextInputLayout inputLayout, TextView personNameTextView, LinearLayout paxItemLayout, Button secondButton, TextView savedTextView, TextView photoForScreensTextView, ImageView icon, ConstraintLayout errorLayout, NavigationButtonsBinding navigationButtons, ToolbarBinding toolbar, LinearLayout selectedDataLayout, ImageView groupReminderImageView, TextView subtitle, TextView checkpointTextView, Spinner spinner, ConstraintLayout paxItemParentLayout, RecyclerView paxItemRecyclerView, MaterialProgressBar progressBar, ImageView titleImageView, LinearLayout titleLayoutView, RequiredLabelBinding requiredLabel, ImageView chipsImageView, ChipGroup chipGroup, TextView childTitle, ConstraintLayout selectedChipsLayout) {
        this.rootView = rootView;
        this.childArrowLayout = childArrowLayout;
        this.buttonsLayout = buttonsLayout;
        this.hintTextView = hintTextView;
        this.actionButton = actionButton;
        this.exportImageView = exportImageView;
        this.iconTextView = iconTextView;
        this.paxLayout = paxLayout;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.personNameTextView = personNameTextView;
        this.paxItemLayout = paxItemLayout;
        this.secondButton = secondButton;
        this.savedTextView = savedTextView;
        this.photoForScreensTextView = photoForScreensTextView;
        this.icon = icon;
        this.errorLayout = errorLayout;
        this.navigationButtons = navigationButtons;
        this.toolbar = toolbar;
        this.selectedDataLayout = selectedDataLayout;
        this.groupReminderImageView = groupReminderImageView;
        this.subtitle = subtitle;
        this.checkpointTextView = checkpointTextView;
        this.spinner = spinner;
        this.paxItemParentLayout = paxItemParentLayout;
        this.paxItemRecyclerView = paxItemRecyclerView;
        this.progressBar = progressBar;
        this.titleImageView = titleImageView;
        this.titleLayoutView = titleLayoutView;
        this.requiredLabel = requiredLabel;
        this.chipsImageView = chipsImageView;
        this.chipGroup = chipGroup;
        this.childTitle = childTitle;
        this.selectedChipsLayout = selectedChipsLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
