/*
 * Inflates and holds a blank LinearLayout item that serves as spacing in a horizontal RecyclerView
 * list; the item has no children to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsano.app.standalone.R;

import androidx.viewbinding.ViewBinding;

public final class EmptySpaceItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public EmptySpaceItemBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static EmptySpaceItemBinding inflate(LayoutInflater layoutInflater, RecyclerView recyclerView) {
        // attachToRoot is false because a RecyclerView adds its item views itself; here it only
        // supplies the layout params.
        View inflate = layoutInflater.inflate(R.layout.view_horizontal_list_empty_space_item, recyclerView, false);
        // A null inflate result is reported as a missing root view instead of being wrapped.
        if (inflate != null) {
            return new EmptySpaceItemBinding((LinearLayout) inflate);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
