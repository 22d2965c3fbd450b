/*
 * Collects the views of a list screen rooted in a ConstraintLayout. These are ImageButtons for
 * back, filter toggle, sort, refresh and menu, Buttons for apply, cancel and confirm, a search
 * EditText and a check box. There are also a SwipeRefreshLayout with a RecyclerView, several
 * status and empty-state TextViews, header, footer and action layouts, and nested bindings for a
 * title label, a filter controller and a filter panel. Each field is final and set once from the
 * constructor parameter of the same name, with no checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ScreenBinding implements ViewBinding {
    /**
     * Only rootLayout is returned by getRoot; contentLayout is stored separately, and nothing here
     * ties the two together.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final ImageButton backButton;
    public final TextView title;
    public final TextView subtitle;
    public final TextView exportText;
    public final EditText searchEditText;
    public final ImageButton filterToggleButton;
    public final CheckBox checkBox;
    public final ImageButton sortButton;
    public final Button applyButton;
    public final ImageButton refreshButton;
    public final TextView countText;
    public final TextView emptyText;
    public final ConstraintLayout headerLayout;
    public final TextView statusText;
    public final ConstraintLayout footerLayout;
    public final TextView dateText;
    public final ConstraintLayout actionLayout;
    public final Button cancelButton;
    public final ImageButton menuOptionsButton;
    public final Button confirmButton;
    public final LinearLayout messageLayout;
    public final LinearLayout contentContainer;
    /**
     * titleLayout, filterControllerLayout and filterInnerLayout hold binding objects, not views,
     * so their widgets are reached through those bindings' own fields.
     */
    public final RequiredLabelBinding titleLayout;
    public final TextView emptyMessage;
    /**
     * The SwipeRefreshLayout whose refreshing flag callers must set and clear themselves; nothing
     * in this class changes it.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final TextView filterLabel;
    public final ScreenBinding2 filterControllerLayout;
    public final RecyclerView recyclerView;
    public final FilterPanelBinding filterInnerLayout;

    /**
     * The thirty-one parameters match the fields by name and position. Adding a view means adding
     * a field, a parameter and an assignment, and updating every caller, because this class has no
     * bind or inflate method to locate views. Neighbouring arguments of equal type, such as the
     * three Buttons, can be swapped without a compile error.
     */
    public ScreenBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout, ImageButton backButton, TextView title, TextView subtitle, TextView exportText, EditText searchEditText, ImageButton filterToggleButton, CheckBox checkBox, ImageButton sortButton, Button applyButton, ImageButton refreshButton, TextView countText, TextView emptyText, ConstraintLayout headerLayout, TextView statusText, ConstraintLayout footerLayout, TextView dateText, ConstraintLayout actionLayout, Button cancelButton, ImageButton menuOptionsButton, Button confirmButton, LinearLayout messageLayout, LinearLayout contentContainer, RequiredLabelBinding titleLayout, TextView emptyMessage, SwipeRefreshLayout refreshLayout, TextView filterLabel, ScreenBinding2 filterControllerLayout, RecyclerView recyclerView, FilterPanelBinding filterInnerLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.title = title;
        this.subtitle = subtitle;
        this.exportText = exportText;
        this.searchEditText = searchEditText;
        this.filterToggleButton = filterToggleButton;
        this.checkBox = checkBox;
        this.sortButton = sortButton;
        this.applyButton = applyButton;
        this.refreshButton = refreshButton;
        this.countText = countText;
        this.emptyText = emptyText;
        this.headerLayout = headerLayout;
        this.statusText = statusText;
        this.footerLayout = footerLayout;
        this.dateText = dateText;
        this.actionLayout = actionLayout;
        this.cancelButton = cancelButton;
        this.menuOptionsButton = menuOptionsButton;
        this.confirmButton = confirmButton;
        this.messageLayout = messageLayout;
        this.contentContainer = contentContainer;
        this.titleLayout = titleLayout;
        this.emptyMessage = emptyMessage;
        this.refreshLayout = refreshLayout;
        this.filterLabel = filterLabel;
        this.filterControllerLayout = filterControllerLayout;
        this.recyclerView = recyclerView;
        this.filterInnerLayout = filterInnerLayout;
    }

    @Override
    public final View getRoot() {
        // Returns rootLayout, so rootLayout is the view to attach when placing this screen.
        return this.rootLayout;
    }
}
