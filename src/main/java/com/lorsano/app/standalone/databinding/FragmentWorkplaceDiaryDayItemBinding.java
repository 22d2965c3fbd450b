/*
 * Holds the views of one day row in the workplace diary list. inflate creates the layout and
 * passes its root to bind. bind checks each required child with an early return through missing,
 * rather than nested ifs, and constructs the binding only after all five are found.
 */
package com.lorsano.app.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorsano.app.standalone.R;

/** Views of fragment_workplace_diary_day_item. */
public final class FragmentWorkplaceDiaryDayItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout mainLayout;
    public final TextView first;
    public final TextView second;
    public final TextView noteValue;
    public final ImageView exportedStateImg;

    private FragmentWorkplaceDiaryDayItemBinding(LinearLayout rootView, LinearLayout mainLayout, TextView first, TextView second, TextView noteValue, ImageView exportedStateImg) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.first = first;
        this.second = second;
        this.noteValue = noteValue;
        this.exportedStateImg = exportedStateImg;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentWorkplaceDiaryDayItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_workplace_diary_day_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks run mainLayout, first, second, noteValue, exportedStateImg. The first null stops the
     * method, so later views are not looked up. Example: if first and noteValue are both absent,
     * only first is reported.
     */
    public static FragmentWorkplaceDiaryDayItemBinding bind(View rootView) {
        int id;
        id = R.id.mainLayout;
        LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
        // missing never returns normally. Writing return missing(...) just lets the compiler
        // accept the early exit.
        if (mainLayout == null) return missing(rootView, id);
        id = R.id.first;
        TextView first = ViewBindings.findChildViewById(rootView, id);
        if (first == null) return missing(rootView, id);
        id = R.id.second;
        TextView second = ViewBindings.findChildViewById(rootView, id);
        if (second == null) return missing(rootView, id);
        id = R.id.noteValue;
        TextView noteValue = ViewBindings.findChildViewById(rootView, id);
        if (noteValue == null) return missing(rootView, id);
        id = R.id.exportedStateImg;
        ImageView exportedStateImg = ViewBindings.findChildViewById(rootView, id);
        if (exportedStateImg == null) return missing(rootView, id);
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new FragmentWorkplaceDiaryDayItemBinding((LinearLayout) rootView, mainLayout, first, second, noteValue, exportedStateImg);
    }

    /**
     * Always throws. Its return type exists only so bind can use it in a return statement.
     */
    private static FragmentWorkplaceDiaryDayItemBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
