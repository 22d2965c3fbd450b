/*
 * Groups the new-shift bottom sheet's views behind the ViewBinding interface. The class does no
 * lookups of its own. Whoever calls the public constructor must pass views taken from the same
 * inflated layout, with rootView as their CoordinatorLayout ancestor. getRoot hands that root back
 * to code that only knows ViewBinding.
 */
package databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.ToolbarBinding;

/** Binding of fragment_profile_new_shift_bottom_sheet.xml; NewShiftBottomFragment finds the views and builds it. */
public final class FragmentProfileNewShiftBottomSheetBinding implements ViewBinding {

    private final CoordinatorLayout rootView;
    public final TextView dateTextView;
    public final ToolbarBinding headerRootLayout;
    public final NestedScrollView nestedScrollView;
    public final Button saveButton;
    public final LinearLayout shiftOptionsLayout;
    public final Spinner shiftOptionsSpinner;
    public final TextView shiftOptionsTitle;

    /**
     * The arguments are stored as given. Nothing here checks them for null, so an absent view
     * shows up only when its field is first used.
     */
    public FragmentProfileNewShiftBottomSheetBinding(CoordinatorLayout rootView, TextView dateTextView,
            ToolbarBinding headerRootLayout, NestedScrollView nestedScrollView, Button saveButton,
            LinearLayout shiftOptionsLayout, Spinner shiftOptionsSpinner, TextView shiftOptionsTitle) {
        this.rootView = rootView;
        this.dateTextView = dateTextView;
        this.headerRootLayout = headerRootLayout;
        this.nestedScrollView = nestedScrollView;
        this.saveButton = saveButton;
        this.shiftOptionsLayout = shiftOptionsLayout;
        this.shiftOptionsSpinner = shiftOptionsSpinner;
        this.shiftOptionsTitle = shiftOptionsTitle;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
