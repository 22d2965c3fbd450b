/*
 * Binds a row of the persons list: a blocked label, a call button, company and full name texts,
 * and photo and tracking status icons. inflate creates the row from its layout, optionally adds it
 * to parent, then hands it to bind. bind checks every child in turn and throws if one is missing.
 * Only bind calls the private constructor, so every instance has all six views present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;

/** Binding of item_person.xml, a row of the persons list. */
public final class ItemPersonBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final TextView personBlocked;
    public final ImageView personCallButton;
    public final TextView personCompany;
    public final TextView personFullName;
    public final ImageView personPhoto;
    public final ImageView personTrackingStatus;

    private ItemPersonBinding(ConstraintLayout rootView, TextView personBlocked, ImageView personCallButton,
            TextView personCompany, TextView personFullName, ImageView personPhoto, ImageView personTrackingStatus) {
        this.rootView = rootView;
        this.personBlocked = personBlocked;
        this.personCallButton = personCallButton;
        this.personCompany = personCompany;
        this.personFullName = personFullName;
        this.personPhoto = personPhoto;
        this.personTrackingStatus = personTrackingStatus;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemPersonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the row itself rather than parent, which is
        // what bind needs.
        View root = inflater.inflate(R.layout.item_person, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPersonBinding bind(View rootView) {
        // id is updated before each lookup, so after a failed check it holds the missing view's id
        // for the message.
        int id = R.id.personBlocked;
        // Unlike ViewBindings.findChildViewById, View.findViewById also matches rootView itself.
        TextView personBlocked = rootView.findViewById(id);
        if (personBlocked != null) {
            id = R.id.personCallButton;
            ImageView personCallButton = rootView.findViewById(id);
            if (personCallButton != null) {
                id = R.id.personCompany;
                TextView personCompany = rootView.findViewById(id);
                if (personCompany != null) {
                    id = R.id.personFullName;
                    TextView personFullName = rootView.findViewById(id);
                    if (personFullName != null) {
                        id = R.id.personPhoto;
                        ImageView personPhoto = rootView.findViewById(id);
                        if (personPhoto != null) {
                            id = R.id.personTrackingStatus;
                            ImageView personTrackingStatus = rootView.findViewById(id);
                            if (personTrackingStatus != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException after all six views were found.
                                return new ItemPersonBinding((ConstraintLayout) rootView, personBlocked,
                                        personCallButton, personCompany, personFullName, personPhoto,
                                        personTrackingStatus);
                            }
                        }
                    }
                }
            }
        }
        // For example, a row lacking personPhoto passes the first four checks and fails here with
        // the resource name of R.id.personPhoto.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
