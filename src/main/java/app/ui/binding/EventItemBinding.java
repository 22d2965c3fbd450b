/*
 * Binds the views of one event row whose root is a LinearLayout. bind checks twelve required
 * children in a fixed order and throws a NullPointerException naming the first missing ID. On
 * success it calls the constructor, which only stores each reference. The root is stored twice, as
 * rootLayout and as contentLayout, so both fields point at the same LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;

public final class EventItemBinding implements ViewBinding {

    /**
     * Parameters are positional and several share a type (LinearLayout, ImageView, TextView), so
     * an argument in the wrong slot still compiles. bind passes the root in both the first and
     * third slots.
     */
    public EventItemBinding(LinearLayout rootLayout, TextView dateText, LinearLayout contentLayout,
            ImageView expandIcon, LinearLayout expandLayout, LinearLayout infoLayout, ImageView notesIcon,
            LinearLayout notesLayout, ImageView severityIcon, LinearLayout stateClickLayout,
            TextView stateIconText, TextView typeValue, TextView unitNameValue, TextView workplaceValue) {
        this.rootLayout = rootLayout;
        this.dateText = dateText;
        this.contentLayout = contentLayout;
        this.expandIcon = expandIcon;
        this.expandLayout = expandLayout;
        this.infoLayout = infoLayout;
        this.notesIcon = notesIcon;
        this.notesLayout = notesLayout;
        this.severityIcon = severityIcon;
        this.stateClickLayout = stateClickLayout;
        this.stateIconText = stateIconText;
        this.typeValue = typeValue;
        this.unitNameValue = unitNameValue;
        this.workplaceValue = workplaceValue;
    }

    /**
     * Each lookup searches the views below view. When one returns null, the code records its ID
     * and breaks out of missingId, skipping the remaining lookups. Example: with notesIcon and
     * typeValue both absent, the checks stop at notesIcon and the exception names only it.
     */
    public static EventItemBinding bind(View view) {
        int id;
        missingId: {
            // Required view 'date' with ID: date
            TextView date = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.date);
            if (date == null) {
                id = R.id.date;
                break missingId;
            }
            // The cast comes after the date check. A missing date is reported as a missing view
            // even when the root is not a LinearLayout, while later misses are reported only once
            // this cast has succeeded.
            LinearLayout rootView = (LinearLayout)view;
            // Required view 'expandIcon' with ID: expandIcon
            ImageView expandIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.expandIcon);
            if (expandIcon == null) {
                id = R.id.expandIcon;
                break missingId;
            }
            // Required view 'expandLayout' with ID: expandLayout
            LinearLayout expandLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.expandLayout);
            if (expandLayout == null) {
                id = R.id.expandLayout;
                break missingId;
            }
            // Required view 'infoLayout' with ID: infoLayout
            LinearLayout infoLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.infoLayout);
            if (infoLayout == null) {
                id = R.id.infoLayout;
                break missingId;
            }
            // Required view 'notesIcon' with ID: notesIcon
            ImageView notesIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.notesIcon);
            if (notesIcon == null) {
                id = R.id.notesIcon;
                break missingId;
            }
            // Required view 'notesLayout' with ID: notesLayout
            LinearLayout notesLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.notesLayout);
            if (notesLayout == null) {
                id = R.id.notesLayout;
                break missingId;
            }
            // Required view 'severityIcon' with ID: severityIcon
            ImageView severityIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.severityIcon);
            if (severityIcon == null) {
                id = R.id.severityIcon;
                break missingId;
            }
            // Required view 'stateClickLayout' with ID: stateClickLayout
            LinearLayout stateClickLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.stateClickLayout);
            if (stateClickLayout == null) {
                id = R.id.stateClickLayout;
                break missingId;
            }
            // Required view 'stateIconText' with ID: stateIconText
            TextView stateIconText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.stateIconText);
            if (stateIconText == null) {
                id = R.id.stateIconText;
                break missingId;
            }
            // Required view 'typeValue' with ID: typeValue
            TextView typeValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.typeValue);
            if (typeValue == null) {
                id = R.id.typeValue;
                break missingId;
            }
            // Required view 'unitNameValue' with ID: unitNameValue
            TextView unitNameValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.unitNameValue);
            if (unitNameValue == null) {
                id = R.id.unitNameValue;
                break missingId;
            }
            // Required view 'workplaceValue' with ID: workplaceValue
            TextView workplaceValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.workplaceValue);
            if (workplaceValue == null) {
                id = R.id.workplaceValue;
                break missingId;
            }
            // rootView fills both rootLayout and contentLayout, so changes made through either
            // field act on the same view.
            return new EventItemBinding(rootView, date, rootView, expandIcon, expandLayout,
                    infoLayout, notesIcon, notesLayout, severityIcon, stateClickLayout,
                    stateIconText, typeValue, unitNameValue, workplaceValue);
        }
        // Builds the message from the full resource name of the missing ID.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the LinearLayout root; when built by bind, contentLayout is the same object.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Declared after the methods. As final fields they must each be assigned exactly once in the
     * constructor, which does so for all fourteen.
     */
    public final LinearLayout rootLayout;

    /**
     * Filled from the view with ID date; the field name differs from that ID.
     */
    public final TextView dateText;

    public final LinearLayout contentLayout;

    public final ImageView expandIcon;

    public final LinearLayout expandLayout;

    public final LinearLayout infoLayout;

    public final ImageView notesIcon;

    public final LinearLayout notesLayout;

    public final ImageView severityIcon;

    public final LinearLayout stateClickLayout;

    public final TextView stateIconText;

    public final TextView typeValue;

    public final TextView unitNameValue;

    public final TextView workplaceValue;
}
