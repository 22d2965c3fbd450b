/*
 * Holds typed references to the views of a date filter header, so callers reach them without
 * repeated lookups. The five constructors fill the same ten fields from different widget sets and
 * fix viewType at 0, 1, 2, 3 or 4. bind builds the type-4 form by finding every required child of
 * an inflated ConstraintLayout. getRoot then picks the top view by viewType: types 0 to 3 go
 * through getLinearLayout or getCoordinatorLayout, and every other type uses rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DateFilterBinding implements ViewBinding {
    // Several layouts share this binding; the type tells which one is held
    public final int viewType;
    /**
     * Each field is declared as a type that every constructor's argument fits. dateFilterLayout,
     * for instance, holds a LinearLayout in types 0, 1 and 4 and a CoordinatorLayout in types 2
     * and 3, so the getters cast it according to viewType.
     */
    public final ViewGroup dateFilterLayout;
    public final View rootLayout;
    public final TextView calendarFromValue;
    /**
     * Declared as Object because type 3 stores a RecyclerView here and type 2 a nested
     * DateFilterBinding; check viewType before casting.
     */
    public final Object calendarToValue;
    /**
     * Holds an ImageView, a CircleImageView, a ViewBinding or a RecyclerView depending on the
     * constructor, hence Object.
     */
    public final Object calendarImage;
    public final ViewGroup dateFilterBorderWrapper;
    public final View timeText;
    /**
     * In the type-4 form built by bind, this is the same ConstraintLayout as rootLayout.
     */
    public final Object rootContainer;
    public final View imageView;
    public final Object separator;

    /**
     * Type-0 form, rooted at the LinearLayout in dateFilterLayout and returned through
     * getLinearLayout.
     */
    public DateFilterBinding(LinearLayout dateFilterLayout, TextView calendarFromValue, TextView calendarToValue,
            LinearLayout rootLayout, TextView timeText, TextView rootContainer, TextView imageView,
            ImageView calendarImage, LinearLayout dateFilterBorderWrapper, TextView separator) {
        this.viewType = 0;
        this.dateFilterLayout = dateFilterLayout;
        this.calendarFromValue = calendarFromValue;
        this.calendarToValue = calendarToValue;
        this.rootLayout = rootLayout;
        this.timeText = timeText;
        this.rootContainer = rootContainer;
        this.imageView = imageView;
        this.calendarImage = calendarImage;
        this.dateFilterBorderWrapper = dateFilterBorderWrapper;
        this.separator = separator;
    }

    /**
     * Binds an inflated header whose root must be a ConstraintLayout. It looks up eight required
     * children in a fixed order and returns the type-4 form; the chain stops at the first child
     * that is missing.
     */
    public static DateFilterBinding bind(View view) {
        // id is set before each lookup, so it names the view that failed. For example, if
        // calendarImage is absent, id still holds R.id.calendarImage when the nesting falls
        // through to the throw.
        int id = R.id.calendarFromValue;
        TextView calendarFromValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.calendarFromValue);
        if (calendarFromValue != null) {
            id = R.id.calendarImage;
            ImageView calendarImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.calendarImage);
            if (calendarImage != null) {
                id = R.id.calendarToValue;
                TextView calendarToValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.calendarToValue);
                if (calendarToValue != null) {
                    id = R.id.dateFilterBorderWrapper;
                    ConstraintLayout dateFilterBorderWrapper = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dateFilterBorderWrapper);
                    if (dateFilterBorderWrapper != null) {
                        id = R.id.dateFilterLayout;
                        LinearLayout dateFilterLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dateFilterLayout);
                        if (dateFilterLayout != null) {
                            // This cast runs only after five children are found; if the bound view
                            // is not a ConstraintLayout it throws ClassCastException instead of
                            // the missing-view error.
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            id = R.id.imageView;
                            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageView);
                            if (imageView != null) {
                                id = R.id.separator;
                                View separator = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.separator);
                                if (separator != null) {
                                    id = R.id.timeText;
                                    TextView timeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.timeText);
                                    if (timeText != null) {
                                        // The arguments match the type-4 constructor, and the root
                                        // is passed twice so it fills both rootLayout and
                                        // rootContainer.
                                        return new DateFilterBinding(rootLayout, calendarFromValue, calendarImage,
                                                calendarToValue, dateFilterBorderWrapper, dateFilterLayout, rootLayout,
                                                imageView, separator, timeText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Both branches give the same result. The cast succeeds only where dateFilterLayout holds a
     * LinearLayout, as in types 0, 1 and 4.
     */
    public final LinearLayout getLinearLayout() {
        switch (this.viewType) {
            case 0:
                return (LinearLayout) this.dateFilterLayout;
            default:
                return (LinearLayout) this.dateFilterLayout;
        }
    }

    /**
     * The cast succeeds only for types 2 and 3, whose constructors store a CoordinatorLayout in
     * dateFilterLayout; for any other type it throws ClassCastException.
     */
    public final CoordinatorLayout getCoordinatorLayout() {
        switch (this.viewType) {
            case 2:
                return (CoordinatorLayout) this.dateFilterLayout;
            default:
                return (CoordinatorLayout) this.dateFilterLayout;
        }
    }

    /** The from-date text of the date filter header. */
    public final TextView getFromValueText() {
        return calendarFromValue;
    }

    /** The whole date filter header, shown or hidden as one. */
    public final View getDateFilterWrapLayout() {
        // Returns the same view as getRoot, so for a header from bind it is the ConstraintLayout
        // root.
        return getRoot();
    }

    @Override
    public final View getRoot() {
        // Types 0 and 1 return dateFilterLayout as a LinearLayout and types 2 and 3 return the
        // same field as a CoordinatorLayout. Type 4, from bind, falls to the default branch and
        // returns rootLayout as a ConstraintLayout.
        switch (this.viewType) {
            case 0:
                return getLinearLayout();
            case 1:
                return getLinearLayout();
            case 2:
                return getCoordinatorLayout();
            case 3:
                return getCoordinatorLayout();
            default:
                return (ConstraintLayout) this.rootLayout;
        }
    }

    /**
     * Type-1 form, also rooted at the LinearLayout in dateFilterLayout, with a CircleImageView
     * stored as calendarImage.
     */
    public DateFilterBinding(LinearLayout dateFilterLayout, LinearLayout rootLayout, TextView calendarFromValue,
            TextView calendarToValue, CircleImageView calendarImage, LinearLayout dateFilterBorderWrapper,
            TextView timeText, TextView rootContainer, TextView imageView, TextView separator) {
        this.viewType = 1;
        this.dateFilterLayout = dateFilterLayout;
        this.rootLayout = rootLayout;
        this.calendarFromValue = calendarFromValue;
        this.calendarToValue = calendarToValue;
        this.calendarImage = calendarImage;
        this.dateFilterBorderWrapper = dateFilterBorderWrapper;
        this.timeText = timeText;
        this.rootContainer = rootContainer;
        this.imageView = imageView;
        this.separator = separator;
    }

    /**
     * Type-4 form used by bind; viewType 4 reaches getRoot's default branch, which returns
     * rootLayout.
     */
    public DateFilterBinding(ConstraintLayout rootLayout, TextView calendarFromValue, ImageView calendarImage,
            TextView calendarToValue, ConstraintLayout dateFilterBorderWrapper, LinearLayout dateFilterLayout,
            ConstraintLayout rootContainer, ImageView imageView, View separator, TextView timeText) {
        this.viewType = 4;
        this.rootLayout = rootLayout;
        this.calendarFromValue = calendarFromValue;
        this.calendarImage = calendarImage;
        this.calendarToValue = calendarToValue;
        this.dateFilterBorderWrapper = dateFilterBorderWrapper;
        this.dateFilterLayout = dateFilterLayout;
        this.rootContainer = rootContainer;
        this.imageView = imageView;
        this.separator = separator;
        this.timeText = timeText;
    }

    /**
     * Type-3 form, rooted at the CoordinatorLayout in dateFilterLayout. calendarToValue and
     * timeText hold RecyclerViews, and separator and calendarImage hold ViewBindings.
     */
    public DateFilterBinding(CoordinatorLayout dateFilterLayout, AppBarLayout rootLayout,
            ConstraintLayout dateFilterBorderWrapper, TextView calendarFromValue, RecyclerView calendarToValue,
            RecyclerView timeText, ConstraintLayout rootContainer, SwipeRefreshLayout imageView,
            ViewBinding separator, ViewBinding calendarImage) {
        this.viewType = 3;
        this.dateFilterLayout = dateFilterLayout;
        this.rootLayout = rootLayout;
        this.dateFilterBorderWrapper = dateFilterBorderWrapper;
        this.calendarFromValue = calendarFromValue;
        this.calendarToValue = calendarToValue;
        this.timeText = timeText;
        this.rootContainer = rootContainer;
        this.imageView = imageView;
        this.separator = separator;
        this.calendarImage = calendarImage;
    }

    /**
     * Type-2 form, rooted at the CoordinatorLayout in dateFilterLayout. rootLayout holds a
     * FloatingActionButton and calendarToValue another DateFilterBinding, and getRoot reads
     * dateFilterLayout for this type, not rootLayout.
     */
    public DateFilterBinding(CoordinatorLayout dateFilterLayout, FloatingActionButton rootLayout,
            AppBarLayout dateFilterBorderWrapper, DateFilterBinding calendarToValue, ConstraintLayout timeText,
            TextView calendarFromValue, ViewBinding rootContainer, SwipeRefreshLayout imageView,
            ViewBinding separator, RecyclerView calendarImage) {
        this.viewType = 2;
        this.dateFilterLayout = dateFilterLayout;
        this.rootLayout = rootLayout;
        this.dateFilterBorderWrapper = dateFilterBorderWrapper;
        this.calendarToValue = calendarToValue;
        this.timeText = timeText;
        this.calendarFromValue = calendarFromValue;
        this.rootContainer = rootContainer;
        this.imageView = imageView;
        this.separator = separator;
        this.calendarImage = calendarImage;
    }
}
