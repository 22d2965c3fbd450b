/*
 * Binds one row of an option list: inflate builds the row under a RecyclerView parent and finds
 * its icon, name text and separator. The fields use generic View and ViewGroup types so that
 * layouts with different root types can share the class, and variant decides how getRoot casts
 * container. Rows made by inflate are variant 1 with a LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;

public final class SelectOptionItemBinding implements ViewBinding {
    // Several layouts share this class; variant 0 has a ConstraintLayout root, the others a LinearLayout.
    public final int variant;
    public final ViewGroup container;
    public final View itemIcon;
    public final View itemNameValue;
    public final View itemSeparator;

    public SelectOptionItemBinding(ViewGroup viewGroup, View view, View view2, View view3, int i) {
        this.variant = i;
        this.container = viewGroup;
        this.itemIcon = view;
        this.itemNameValue = view2;
        this.itemSeparator = view3;
    }

    /**
     * Casts container to LinearLayout for every variant, so call it only when container really is
     * a LinearLayout; a ConstraintLayout would throw ClassCastException.
     */
    public final LinearLayout getItemRoot() {
        ViewGroup viewGroup = this.container;
        switch (this.variant) {
            case 1:
                return (LinearLayout) viewGroup;
            case 2:
                return (LinearLayout) viewGroup;
            default:
                return (LinearLayout) viewGroup;
        }
    }

    @Override
    public final View getRoot() {
        ViewGroup viewGroup = this.container;
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) viewGroup;
            default:
                return getItemRoot();
        }
    }

    public static SelectOptionItemBinding inflate(LayoutInflater inflater, RecyclerView parent) {
        // attachToRoot is false, so the parent supplies layout params but the row is not added to
        // it; RecyclerView adds the row itself.
        View inflate = inflater.inflate(R.layout.dialog_select_option_item_view, (ViewGroup) parent, false);
        // id follows the lookup in progress so the final throw names the first missing child.
        int id = R.id.itemIcon;
        ImageView itemIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.itemIcon);
        if (itemIcon != null) {
            id = R.id.itemNameValue;
            TextView itemNameValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.itemNameValue);
            if (itemNameValue != null) {
                id = R.id.itemSeparatorView;
                View itemSeparator = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.itemSeparatorView);
                if (itemSeparator != null) {
                    // The inflated root must be a LinearLayout for this cast; variant 1 routes
                    // getRoot through getItemRoot.
                    return new SelectOptionItemBinding((LinearLayout) inflate, itemIcon, itemNameValue, itemSeparator, 1);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
