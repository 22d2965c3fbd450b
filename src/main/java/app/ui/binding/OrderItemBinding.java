/*
 * Binds an order row, a LinearLayout holding name and price text views inside a text layout, and
 * exposes them as typed fields. bind finds the three children and builds the instance with
 * viewType 1, and getRoot returns rootLayout for any type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;

public final class OrderItemBinding implements ViewBinding {
    /**
     * Stored but not used to choose the root, since getRoot's switch has only a default branch.
     */
    public final int viewType;
    public final LinearLayout rootLayout;
    public final LinearLayout contentLayout;
    public final TextView nameText;
    public final TextView priceText;
    public final LinearLayout textLayout;

    public static OrderItemBinding bind(View view) {
        // This cast runs before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException rather than the missing-view error.
        LinearLayout rootLayout = (LinearLayout) view;
        // id is set before each lookup, so the exception names the first missing child; with no
        // orderItemPrice, it reports that id.
        int id = R.id.orderItemName;
        TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.orderItemName);
        if (nameText != null) {
            id = R.id.orderItemPrice;
            TextView priceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.orderItemPrice);
            if (priceText != null) {
                id = R.id.textLayout;
                LinearLayout textLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.textLayout);
                if (textLayout != null) {
                    // The root fills both rootLayout and contentLayout.
                    return new OrderItemBinding(rootLayout, rootLayout, nameText, priceText, textLayout, 1);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public OrderItemBinding(LinearLayout rootLayout, LinearLayout contentLayout, TextView nameText, TextView priceText,
            LinearLayout textLayout, int viewType) {
        this.viewType = viewType;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.textLayout = textLayout;
    }

    @Override
    public final View getRoot() {
        switch (this.viewType) {
            default:
                return this.rootLayout;
        }
    }
}
