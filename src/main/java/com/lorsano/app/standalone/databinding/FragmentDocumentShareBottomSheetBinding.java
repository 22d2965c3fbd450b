/*
 * Holds the views of the document-share bottom sheet: three link buttons, the link detail block
 * and an included header. inflate creates the layout and passes the root to bind, which resolves
 * every child or throws naming the first one missing. The header comes back as a ToolbarBinding
 * built from its view, not as a raw View.
 */
package com.lorsano.app.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsano.app.standalone.R;

import app.ui.binding.ToolbarBinding;

/** Views of fragment_document_share_bottom_sheet. */
public final class FragmentDocumentShareBottomSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button documentShareCopyLink;
    public final Button documentShareCreateNewLink;
    public final Button documentShareDeleteLink;
    public final LinearLayout documentShareLinkDetail;
    /**
     * Holds the included header through ToolbarBinding, built in bind from the view found under
     * R.id.headerRootLayout.
     */
    public final ToolbarBinding headerRootLayout;

    private FragmentDocumentShareBottomSheetBinding(LinearLayout rootView, Button documentShareCopyLink,
            Button documentShareCreateNewLink, Button documentShareDeleteLink,
            LinearLayout documentShareLinkDetail, ToolbarBinding headerRootLayout) {
        this.rootView = rootView;
        this.documentShareCopyLink = documentShareCopyLink;
        this.documentShareCreateNewLink = documentShareCreateNewLink;
        this.documentShareDeleteLink = documentShareDeleteLink;
        this.documentShareLinkDetail = documentShareLinkDetail;
        this.headerRootLayout = headerRootLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This binding offers only the three-argument inflate. The root is inflated detached and added
     * by hand, so a null parent works only with attachToParent false.
     */
    public static FragmentDocumentShareBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_document_share_bottom_sheet, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Lookups run copy link, create new link, delete link, link detail, header; id always names
     * the current one for the exception.
     */
    public static FragmentDocumentShareBottomSheetBinding bind(View rootView) {
        int id = R.id.documentShareCopyLink;
        Button copyLink = ViewBindings.findChildViewById(rootView, id);
        if (copyLink != null) {
            id = R.id.documentShareCreateNewLink;
            Button createNewLink = ViewBindings.findChildViewById(rootView, id);
            if (createNewLink != null) {
                id = R.id.documentShareDeleteLink;
                Button deleteLink = ViewBindings.findChildViewById(rootView, id);
                if (deleteLink != null) {
                    id = R.id.documentShareLinkDetail;
                    LinearLayout linkDetail = ViewBindings.findChildViewById(rootView, id);
                    if (linkDetail != null) {
                        id = R.id.headerRootLayout;
                        // Taken as a plain View because ToolbarBinding.bind receives it, not this
                        // class. Only its presence is checked here.
                        View header = ViewBindings.findChildViewById(rootView, id);
                        if (header != null) {
                            return new FragmentDocumentShareBottomSheetBinding((LinearLayout) rootView, copyLink,
                                    createNewLink, deleteLink, linkDetail, ToolbarBinding.bind(header));
                        }
                    }
                }
            }
        }
        // Reached when any of the five lookups returned null.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
