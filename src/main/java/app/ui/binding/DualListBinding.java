/*
 * Pairs two RecyclerView references under the ViewBinding contract; getRoot returns the first
 * list, and the second is reached only through its field.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DualListBinding implements ViewBinding {
    public final RecyclerView firstList;
    public final RecyclerView secondList;

    public DualListBinding(RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.firstList = recyclerView;
        this.secondList = recyclerView2;
    }

    @Override
    public final View getRoot() {
        return this.firstList;
    }
}
