/*
 * Holds the six child views of one diary export row. inflate builds the layout unattached, adds it
 * to the parent only when asked, and passes it to bind. bind looks up each child by id in a fixed
 * order and throws at the first one missing. The instance is built only when all six exist.
 */
package com.lorsano.app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorsano.app.standalone.R;

/** Views of fragment_workplace_diary_export_item. */
public final class FragmentWorkplaceDiaryExportItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView authorPhoto;
    public final TextView author;
    public final TextView date;
    public final TextView exportTimeRange;
    public final ImageView showPersonsImage;
    public final ImageView showVehiclesImage;

    private FragmentWorkplaceDiaryExportItemBinding(LinearLayout rootView, ImageView authorPhoto, TextView author, TextView date, TextView exportTimeRange, ImageView showPersonsImage, ImageView showVehiclesImage) {
        this.rootView = rootView;
        this.authorPhoto = authorPhoto;
        this.author = author;
        this.date = date;
        this.exportTimeRange = exportTimeRange;
        this.showPersonsImage = showPersonsImage;
        this.showVehiclesImage = showVehiclesImage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentWorkplaceDiaryExportItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view afterwards means bind receives the row root, not
        // the parent; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_workplace_diary_export_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentWorkplaceDiaryExportItemBinding bind(View rootView) {
        // One id variable is reused so that missing can report the resource name of whichever
        // lookup failed.
        int id;
        id = R.id.authorPhoto;
        ImageView authorPhoto = ViewBindings.findChildViewById(rootView, id);
        if (authorPhoto == null) return missing(rootView, id);
        id = R.id.author;
        TextView author = ViewBindings.findChildViewById(rootView, id);
        if (author == null) return missing(rootView, id);
        id = R.id.date;
        TextView date = ViewBindings.findChildViewById(rootView, id);
        if (date == null) return missing(rootView, id);
        id = R.id.exportTimeRange;
        TextView exportTimeRange = ViewBindings.findChildViewById(rootView, id);
        if (exportTimeRange == null) return missing(rootView, id);
        id = R.id.showPersonsImage;
        ImageView showPersonsImage = ViewBindings.findChildViewById(rootView, id);
        if (showPersonsImage == null) return missing(rootView, id);
        id = R.id.showVehiclesImage;
        ImageView showVehiclesImage = ViewBindings.findChildViewById(rootView, id);
        // Example: a layout lacking showVehiclesImage passes the first five checks and then
        // throws, naming that id.
        if (showVehiclesImage == null) return missing(rootView, id);
        // The cast assumes the layout root is a LinearLayout.
        return new FragmentWorkplaceDiaryExportItemBinding((LinearLayout) rootView, authorPhoto, author, date, exportTimeRange, showPersonsImage, showVehiclesImage);
    }

    private static FragmentWorkplaceDiaryExportItemBinding missing(View rootView, int id) {
        // The return type only lets bind write return missing(...); the method always throws a
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
