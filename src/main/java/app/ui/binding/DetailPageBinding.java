/*
 * Holds the views of five layout variants behind one set of field names; the constructor used
 * fixes kind from 0 to 4. Most fields are typed Object or View because each variant puts a
 * different widget or nested binding under the same name. Where the root lives depends on kind:
 * kinds 0 to 3 keep it in rootView, while kind 4 keeps it in contentView and stores a TextView in
 * rootView. getRoot reads kind to find and cast the right field, delegating to getCoordinatorRoot
 * for kinds 0 to 2.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class DetailPageBinding implements ViewBinding {

    // Layout variant held by this binding; 0 to 2 have a CoordinatorLayout root, 3 a ConstraintLayout, 4 a LinearLayout
    public final int kind;

    /**
     * Holds the root LinearLayout in kind 4. In the other kinds it is an ordinary child: an
     * ImageView, a LinearLayout or an AppCompatTextView.
     */
    public final View contentView;

    public final Object titleText;

    /**
     * The root for kinds 0 to 3, but a TextView child in kind 4, so casting it to a layout fails
     * for that kind.
     */
    public final View rootView;

    public final Object headerIcon;

    public final Object listLayout;

    /**
     * A RecyclerView in kinds 0 and 2, a Spinner in kind 1, an ImageView in kind 3 and a TextView
     * in kind 4.
     */
    public final View imageView;

    /**
     * Only kinds 0 and 2 store a SwipeRefreshLayout here; the others store a TextView.
     */
    public final View swipeLayout;

    public final Object footerView;

    public DetailPageBinding(ConstraintLayout rootView, ConstraintLayout headerIcon, CardHeaderBinding listLayout,
            TextView titleText, ImageView contentView, TextView footerView, ImageView imageView,
            TextView swipeLayout) {
        kind = 3;
        this.rootView = rootView;
        this.headerIcon = headerIcon;
        this.listLayout = listLayout;
        this.titleText = titleText;
        this.contentView = contentView;
        this.footerView = footerView;
        this.imageView = imageView;
        this.swipeLayout = swipeLayout;
    }

    /**
     * Casts rootView to CoordinatorLayout in every branch, so it only succeeds for kinds 0 to 2.
     * Kind 3 holds a ConstraintLayout there and kind 4 a TextView.
     */
    public final CoordinatorLayout getCoordinatorRoot() {
        int kind = this.kind;
        View rootView = this.rootView;
        switch (kind) {
            case 0:
                return (CoordinatorLayout) rootView;
            case 1:
                return (CoordinatorLayout) rootView;
            default:
                return (CoordinatorLayout) rootView;
        }
    }

    /**
     * Example: a binding from the LinearLayout-rooted constructor has kind 4, falls to the default
     * branch and returns contentView, not rootView.
     */
    @Override
    public final View getRoot() {
        switch (kind) {
            case 0:
                return getCoordinatorRoot();
            case 1:
                return getCoordinatorRoot();
            case 2:
                return getCoordinatorRoot();
            case 3:
                return (ConstraintLayout) rootView;
            default:
                return (LinearLayout) contentView;
        }
    }

    /**
     * Kind 4: the first argument is the root and goes to contentView, while rootView receives a
     * TextView.
     */
    public DetailPageBinding(LinearLayout contentView, TextView titleText, TextView rootView, ImageView headerIcon,
            ConstraintLayout listLayout, TextView imageView, TextView swipeLayout, LinearLayout footerView) {
        kind = 4;
        this.contentView = contentView;
        this.titleText = titleText;
        this.rootView = rootView;
        this.headerIcon = headerIcon;
        this.listLayout = listLayout;
        this.imageView = imageView;
        this.swipeLayout = swipeLayout;
        this.footerView = footerView;
    }

    /**
     * Kind 1: the root goes to rootView; headerIcon holds a ToolbarBinding and imageView a
     * Spinner.
     */
    public DetailPageBinding(CoordinatorLayout rootView, TextView titleText, ToolbarBinding headerIcon,
            NestedScrollView listLayout, Button footerView, LinearLayout contentView, Spinner imageView,
            TextView swipeLayout) {
        kind = 1;
        this.rootView = rootView;
        this.titleText = titleText;
        this.headerIcon = headerIcon;
        this.listLayout = listLayout;
        this.footerView = footerView;
        this.contentView = contentView;
        this.imageView = imageView;
        this.swipeLayout = swipeLayout;
    }

    public DetailPageBinding(CoordinatorLayout rootView, FilterBarBinding headerIcon, SummaryBinding listLayout,
            LinearLayout contentView, TextView titleText, RecyclerView imageView, LinearLayout footerView,
            SwipeRefreshLayout swipeLayout) {
        kind = 0;
        this.rootView = rootView;
        this.headerIcon = headerIcon;
        this.listLayout = listLayout;
        this.contentView = contentView;
        this.titleText = titleText;
        this.imageView = imageView;
        this.footerView = footerView;
        this.swipeLayout = swipeLayout;
    }

    public DetailPageBinding(CoordinatorLayout rootView, AppBarLayout headerIcon, RecyclerView imageView,
            ConstraintLayout listLayout, AppCompatTextView contentView, SwipeRefreshLayout swipeLayout,
            ListContentBinding footerView, EmptyViewBinding titleText) {
        kind = 2;
        this.rootView = rootView;
        this.headerIcon = headerIcon;
        this.imageView = imageView;
        this.listLayout = listLayout;
        this.contentView = contentView;
        this.swipeLayout = swipeLayout;
        this.footerView = footerView;
        this.titleText = titleText;
    }
}
