/*
 * Binds a profile header inflated from a ConstraintLayout and gives typed access to its photo,
 * change-photo icon, name, position, workplace name and blocked-status views. bind checks eleven
 * children in a fixed order and keeps six of them plus the root. If any child is missing, it
 * throws NullPointerException naming the first one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;
import com.google.android.flexbox.FlexboxLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView blockedStatus;
    public final ImageView changePhotoImage;
    public final TextView nameValue;
    public final CircleImageView photoImage;
    public final TextView positionValue;
    public final TextView workplaceNameValue;

    /**
     * Stores the references as given, with no checks of its own; bind passes only views it has
     * found non-null.
     */
    public ProfileHeaderBinding(ConstraintLayout rootLayout, TextView blockedStatus, ImageView changePhotoImage,
            TextView nameValue, CircleImageView photoImage, TextView positionValue, TextView workplaceNameValue) {
        this.rootLayout = rootLayout;
        this.blockedStatus = blockedStatus;
        this.changePhotoImage = changePhotoImage;
        this.nameValue = nameValue;
        this.photoImage = photoImage;
        this.positionValue = positionValue;
        this.workplaceNameValue = workplaceNameValue;
    }

    public static ProfileHeaderBinding bind(View view) {
        // id is updated before each lookup, so on failure it names that view. For example, with no
        // positionValue child the message carries the resource name of R.id.positionValue.
        int id = R.id.blockedStatus;
        TextView blockedStatus = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.blockedStatus);
        if (blockedStatus != null) {
            id = R.id.changePhotoImage;
            ImageView changePhotoImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.changePhotoImage);
            if (changePhotoImage != null) {
                id = R.id.guideline1;
                // The two guidelines, headerRightTexts, nameWraper and photoImageLayout are only
                // checked for presence and are not stored, yet a missing one still stops the bind.
                // A view of another class under one of these ids throws ClassCastException from
                // the cast.
                if (((Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.guideline1)) != null) {
                    id = R.id.guideline2;
                    if (((Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.guideline2)) != null) {
                        id = R.id.headerRightTexts;
                        if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.headerRightTexts)) != null) {
                            id = R.id.nameValue;
                            TextView nameValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.nameValue);
                            if (nameValue != null) {
                                id = R.id.nameWraper;
                                if (((FlexboxLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.nameWraper)) != null) {
                                    // The root cast runs only after six lookups succeed; a root
                                    // that is not a ConstraintLayout throws ClassCastException.
                                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                                    id = R.id.photoImage;
                                    CircleImageView photoImage = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.photoImage);
                                    if (photoImage != null) {
                                        id = R.id.photoImageLayout;
                                        if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.photoImageLayout)) != null) {
                                            id = R.id.positionValue;
                                            TextView positionValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.positionValue);
                                            if (positionValue != null) {
                                                id = R.id.workplaceNameValue;
                                                TextView workplaceNameValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.workplaceNameValue);
                                                if (workplaceNameValue != null) {
                                                    return new ProfileHeaderBinding(rootLayout, blockedStatus,
                                                            changePhotoImage, nameValue, photoImage, positionValue,
                                                            workplaceNameValue);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup; getResourceName maps the int id to its resource name
        // string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        // The root is the view passed to bind, cast to ConstraintLayout.
        return this.rootLayout;
    }
}
