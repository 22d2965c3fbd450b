/*
 * Shares one binding class across five layouts; each constructor is told apart by its parameter
 * types and tagged with a bindingType from 0 to 4. The Object fields hold whatever each layout
 * supplies, so a field name says little: in type 4 contentView holds a ScreenBinding2 and
 * appBarView an AppBarLayout, while in type 1 appBarView holds a Guideline. getRoot returns
 * rootView as a ConstraintLayout for type 1 and as a CoordinatorLayout for every other type.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class RestaurantItemBinding implements ViewBinding {
    // Tells which layout this binding was created for; decides the root view.
    public final int bindingType;
    public final Object appBarView;
    public final Object contentView;
    public final Object emptyView;
    public final Object refreshView;
    public final ViewGroup rootView;
    public final Object titleView;

    /**
     * Valid for types 0, 2, 3 and 4; a type-1 binding holds a ConstraintLayout root, and the cast
     * here would throw ClassCastException.
     */
    public final CoordinatorLayout getCoordinatorRoot() {
        return (CoordinatorLayout) this.rootView;
    }

    @Override
    public final View getRoot() {
        // Only type 1 is rooted in a ConstraintLayout; the default branch covers the four
        // constructors rooted in a CoordinatorLayout.
        switch (this.bindingType) {
            case 1:
                return (ConstraintLayout) this.rootView;
            default:
                return getCoordinatorRoot();
        }
    }

    public RestaurantItemBinding(CoordinatorLayout coordinatorLayout, ScreenBinding2 screenBinding2, TextView textView, RecyclerView recyclerView, TextView textView2, SwipeRefreshLayout swipeRefreshLayout) {
        this.bindingType = 0;
        this.rootView = coordinatorLayout;
        this.appBarView = screenBinding2;
        this.titleView = textView;
        this.contentView = recyclerView;
        this.emptyView = textView2;
        this.refreshView = swipeRefreshLayout;
    }

    public RestaurantItemBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, ItemBinding itemBinding, ToolItemBinding toolItemBinding, ScreenBinding2 screenBinding2, FilterPanelBinding filterPanelBinding) {
        this.bindingType = 4;
        this.rootView = coordinatorLayout;
        this.appBarView = appBarLayout;
        this.titleView = itemBinding;
        this.emptyView = toolItemBinding;
        this.contentView = screenBinding2;
        this.refreshView = filterPanelBinding;
    }

    /**
     * Differs from type 0 in appBarView and emptyView: here they hold a FloatingActionButton and a
     * binding, there a binding and a TextView.
     */
    public RestaurantItemBinding(CoordinatorLayout coordinatorLayout, FloatingActionButton floatingActionButton, SearchFilterBinding searchFilterBinding, TextView textView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.bindingType = 2;
        this.rootView = coordinatorLayout;
        this.appBarView = floatingActionButton;
        this.emptyView = searchFilterBinding;
        this.titleView = textView;
        this.contentView = recyclerView;
        this.refreshView = swipeRefreshLayout;
    }

    /**
     * Type 3 fills emptyView with a ConstraintLayout rather than text, so code reading emptyView
     * must cast according to bindingType.
     */
    public RestaurantItemBinding(CoordinatorLayout coordinatorLayout, ToolDetailBinding toolDetailBinding, ConstraintLayout constraintLayout, TextView textView, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        this.bindingType = 3;
        this.rootView = coordinatorLayout;
        this.appBarView = toolDetailBinding;
        this.emptyView = constraintLayout;
        this.titleView = textView;
        this.refreshView = swipeRefreshLayout;
        this.contentView = recyclerView;
    }

    /**
     * Type 1: the first argument becomes the root, and getRoot casts it back to ConstraintLayout.
     */
    public RestaurantItemBinding(ConstraintLayout rootLayout, Guideline guideline, ImageView imageView, ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        this.bindingType = 1;
        this.rootView = rootLayout;
        this.appBarView = guideline;
        this.contentView = imageView;
        this.refreshView = constraintLayout;
        this.titleView = textView;
        this.emptyView = textView2;
    }
}
