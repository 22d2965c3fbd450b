/*
 * Binding for the diary day sheet, which has a note tab and an export tab, each with a title, an
 * underline and its own content. bind looks up every required view under the root in a fixed order
 * and fails with a NullPointerException naming the first one it cannot find. Only when all are
 * found does it call the private constructor, so every public field of a returned binding is
 * non-null. inflate builds the layout and hands its root to bind. The header toolbar gets its own
 * nested ToolbarBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.shawnlin.numberpicker.NumberPicker;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ToolbarBinding;
import com.lorsano.app.standalone.R;

/** Views of diary_day_detail_bottom_fragment. */
public final class DiaryDayDetailBottomFragmentBinding implements ViewBinding {
    /**
     * The root is typed LinearLayout because bind casts the root to it.
     */
    private final LinearLayout rootView;
    /**
     * Nested binding over the header view; bind creates it before the rest of the lookups.
     */
    public final ToolbarBinding headerRootLayout;
    /**
     * The fields for the two tab headers come in triples of row, title and underline, note tab
     * first and export tab second.
     */
    public final LinearLayout diaryNoteTabTitleLayout;
    public final TextView diaryNoteTabTitle;
    public final View diaryNoteTabUnderline;
    public final LinearLayout diaryExportTabTitleLayout;
    public final TextView diaryExportTabTitle;
    public final View diaryExportTabUnderline;
    public final TextView dateTextView;
    public final LinearLayout diaryNoteLayout;
    public final EditText dailyNoteTextView;
    public final Button saveButton;
    public final TextView editedByTitle;
    public final RecyclerView changesRecycleView;
    public final LinearLayout exportLayout;
    /**
     * These two pickers are com.shawnlin.numberpicker.NumberPicker, not the platform widget, as
     * the imports choose.
     */
    public final NumberPicker exportHourToNumberPicker;
    public final NumberPicker exportMinuteToNumberPicker;
    public final RecyclerView tagsRecycleView;
    public final SwitchCompat printLicensePlatesSwitch;
    public final SwitchCompat printPersonsSwitch;
    public final Button saveExportButton;
    public final TextView exportedByTitle;
    public final RecyclerView diaryExportsRecycleView;

    /**
     * Only bind calls this constructor, after every view has been found, so no field can be null.
     */
    private DiaryDayDetailBottomFragmentBinding(LinearLayout rootView, ToolbarBinding headerRootLayout, LinearLayout diaryNoteTabTitleLayout, TextView diaryNoteTabTitle, View diaryNoteTabUnderline, LinearLayout diaryExportTabTitleLayout, TextView diaryExportTabTitle, View diaryExportTabUnderline, TextView dateTextView, LinearLayout diaryNoteLayout, EditText dailyNoteTextView, Button saveButton, TextView editedByTitle, RecyclerView changesRecycleView, LinearLayout exportLayout, NumberPicker exportHourToNumberPicker, NumberPicker exportMinuteToNumberPicker, RecyclerView tagsRecycleView, SwitchCompat printLicensePlatesSwitch, SwitchCompat printPersonsSwitch, Button saveExportButton, TextView exportedByTitle, RecyclerView diaryExportsRecycleView) {
        this.rootView = rootView;
        this.headerRootLayout = headerRootLayout;
        this.diaryNoteTabTitleLayout = diaryNoteTabTitleLayout;
        this.diaryNoteTabTitle = diaryNoteTabTitle;
        this.diaryNoteTabUnderline = diaryNoteTabUnderline;
        this.diaryExportTabTitleLayout = diaryExportTabTitleLayout;
        this.diaryExportTabTitle = diaryExportTabTitle;
        this.diaryExportTabUnderline = diaryExportTabUnderline;
        this.dateTextView = dateTextView;
        this.diaryNoteLayout = diaryNoteLayout;
        this.dailyNoteTextView = dailyNoteTextView;
        this.saveButton = saveButton;
        this.editedByTitle = editedByTitle;
        this.changesRecycleView = changesRecycleView;
        this.exportLayout = exportLayout;
        this.exportHourToNumberPicker = exportHourToNumberPicker;
        this.exportMinuteToNumberPicker = exportMinuteToNumberPicker;
        this.tagsRecycleView = tagsRecycleView;
        this.printLicensePlatesSwitch = printLicensePlatesSwitch;
        this.printPersonsSwitch = printPersonsSwitch;
        this.saveExportButton = saveExportButton;
        this.exportedByTitle = exportedByTitle;
        this.diaryExportsRecycleView = diaryExportsRecycleView;
    }

    /**
     * getRoot narrows the return type to LinearLayout, which Java allows as a covariant override
     * of ViewBinding.getRoot.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is used only for layout params during inflation. When attachToParent is true the
     * parent must not be null, because addView is called on it directly.
     */
    public static DiaryDayDetailBottomFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.diary_day_detail_bottom_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DiaryDayDetailBottomFragmentBinding bind(View rootView) {
        // id is reassigned before every lookup, so when a check fails it still holds the id that
        // was not found and missing can name it.
        int id;
        id = R.id.headerRootLayout;
        // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
        // returns null when no view has the id.
        View headerRootLayoutView = ViewBindings.findChildViewById(rootView, id);
        // missing always throws; it is written as a return only so each check ends the method in
        // one statement.
        if (headerRootLayoutView == null) return missing(rootView, id);
        // The header binding is built before the remaining lookups, so any exception from
        // ToolbarBinding.bind comes before the later views are checked.
        ToolbarBinding headerRootLayout = ToolbarBinding.bind(headerRootLayoutView);
        id = R.id.diaryNoteTabTitleLayout;
        // findChildViewById is generic, so its result is assigned to the field's type without a
        // written cast. A view with this id but another class fails with ClassCastException at
        // this assignment.
        LinearLayout diaryNoteTabTitleLayout = ViewBindings.findChildViewById(rootView, id);
        if (diaryNoteTabTitleLayout == null) return missing(rootView, id);
        id = R.id.diaryNoteTabTitle;
        TextView diaryNoteTabTitle = ViewBindings.findChildViewById(rootView, id);
        if (diaryNoteTabTitle == null) return missing(rootView, id);
        id = R.id.diaryNoteTabUnderline;
        View diaryNoteTabUnderline = ViewBindings.findChildViewById(rootView, id);
        if (diaryNoteTabUnderline == null) return missing(rootView, id);
        id = R.id.diaryExportTabTitleLayout;
        LinearLayout diaryExportTabTitleLayout = ViewBindings.findChildViewById(rootView, id);
        if (diaryExportTabTitleLayout == null) return missing(rootView, id);
        id = R.id.diaryExportTabTitle;
        TextView diaryExportTabTitle = ViewBindings.findChildViewById(rootView, id);
        if (diaryExportTabTitle == null) return missing(rootView, id);
        id = R.id.diaryExportTabUnderline;
        View diaryExportTabUnderline = ViewBindings.findChildViewById(rootView, id);
        if (diaryExportTabUnderline == null) return missing(rootView, id);
        id = R.id.dateTextView;
        TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
        if (dateTextView == null) return missing(rootView, id);
        id = R.id.diaryNoteLayout;
        LinearLayout diaryNoteLayout = ViewBindings.findChildViewById(rootView, id);
        if (diaryNoteLayout == null) return missing(rootView, id);
        id = R.id.dailyNoteTextView;
        EditText dailyNoteTextView = ViewBindings.findChildViewById(rootView, id);
        if (dailyNoteTextView == null) return missing(rootView, id);
        id = R.id.saveButton;
        Button saveButton = ViewBindings.findChildViewById(rootView, id);
        if (saveButton == null) return missing(rootView, id);
        id = R.id.editedByTitle;
        TextView editedByTitle = ViewBindings.findChildViewById(rootView, id);
        if (editedByTitle == null) return missing(rootView, id);
        id = R.id.changesRecycleView;
        RecyclerView changesRecycleView = ViewBindings.findChildViewById(rootView, id);
        if (changesRecycleView == null) return missing(rootView, id);
        // The order of checks decides which view is reported when several are absent. With
        // exportLayout and saveExportButton both gone, the message names exportLayout, because it
        // is checked first.
        id = R.id.exportLayout;
        LinearLayout exportLayout = ViewBindings.findChildViewById(rootView, id);
        if (exportLayout == null) return missing(rootView, id);
        id = R.id.exportHourToNumberPicker;
        NumberPicker exportHourToNumberPicker = ViewBindings.findChildViewById(rootView, id);
        if (exportHourToNumberPicker == null) return missing(rootView, id);
        id = R.id.exportMinuteToNumberPicker;
        NumberPicker exportMinuteToNumberPicker = ViewBindings.findChildViewById(rootView, id);
        if (exportMinuteToNumberPicker == null) return missing(rootView, id);
        id = R.id.tagsRecycleView;
        RecyclerView tagsRecycleView = ViewBindings.findChildViewById(rootView, id);
        if (tagsRecycleView == null) return missing(rootView, id);
        id = R.id.printLicensePlatesSwitch;
        SwitchCompat printLicensePlatesSwitch = ViewBindings.findChildViewById(rootView, id);
        if (printLicensePlatesSwitch == null) return missing(rootView, id);
        id = R.id.printPersonsSwitch;
        SwitchCompat printPersonsSwitch = ViewBindings.findChildViewById(rootView, id);
        if (printPersonsSwitch == null) return missing(rootView, id);
        id = R.id.saveExportButton;
        Button saveExportButton = ViewBindings.findChildViewById(rootView, id);
        if (saveExportButton == null) return missing(rootView, id);
        id = R.id.exportedByTitle;
        TextView exportedByTitle = ViewBindings.findChildViewById(rootView, id);
        if (exportedByTitle == null) return missing(rootView, id);
        id = R.id.diaryExportsRecycleView;
        RecyclerView diaryExportsRecycleView = ViewBindings.findChildViewById(rootView, id);
        if (diaryExportsRecycleView == null) return missing(rootView, id);
        // All lookups passed, so the root is cast to LinearLayout, and a root of any other type
        // throws ClassCastException here. The arguments must stay in the constructor's parameter
        // order, since several share a type and a swap would still compile.
        return new DiaryDayDetailBottomFragmentBinding((LinearLayout) rootView, headerRootLayout, diaryNoteTabTitleLayout, diaryNoteTabTitle, diaryNoteTabUnderline, diaryExportTabTitleLayout, diaryExportTabTitle, diaryExportTabUnderline, dateTextView, diaryNoteLayout, dailyNoteTextView, saveButton, editedByTitle, changesRecycleView, exportLayout, exportHourToNumberPicker, exportMinuteToNumberPicker, tagsRecycleView, printLicensePlatesSwitch, printPersonsSwitch, saveExportButton, exportedByTitle, diaryExportsRecycleView);
    }

    /**
     * Declared to return the binding type only so callers can write return missing(...); it never
     * returns. The message uses the resource name in the form package:id/name, and getResourceName
     * throws Resources.NotFoundException if the id is unknown.
     */
    private static DiaryDayDetailBottomFragmentBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
