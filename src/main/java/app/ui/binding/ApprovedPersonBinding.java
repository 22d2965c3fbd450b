/*
 * Holds the child views of one layout in one of three variants; the constructor used decides
 * which, and records it in kind. Fields are typed Object, View or ViewGroup so each variant can
 * put a different widget or nested binding under the same name. For example, approvedCallButton is
 * an ImageButton in kind 0, an ImageView in kind 1 and a ListHeaderBinding in kind 2. bind looks
 * up every required child of an inflated view and always yields a kind 0 binding. getRoot reads
 * kind to pick the cast that fits the root, going through getRootLayout for the LinearLayout
 * kinds.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ApprovedPersonBinding implements ViewBinding {

    // Layout variant held by this binding; 0 and 1 have a LinearLayout root, 2 a CoordinatorLayout
    public final int kind;

    /**
     * Declared as ViewGroup so one field can hold either root type; getRoot and getRootLayout do
     * the casting, so read the root through them rather than casting this field yourself.
     */
    public final ViewGroup rootLayout;

    /**
     * Typed Object because kind 2 stores a ListHeaderBinding here, while kinds 0 and 1 store an
     * ImageButton and an ImageView; check kind before casting.
     */
    public final Object approvedCallButton;

    /**
     * The only child field typed as TextView, because all three constructors pass a TextView for
     * it.
     */
    public final TextView approvedDate;

    /**
     * A TextView in kinds 0 and 1 but a RecyclerView in kind 2.
     */
    public final View approvedNote;

    /**
     * A TextView in kinds 0 and 1, a ListSectionBinding in kind 2.
     */
    public final Object approvedPerson;

    /**
     * A CircleImageView in kind 0, a TextView in kind 1 and a ListFooterBinding in kind 2.
     */
    public final Object approvedPersonPhoto;

    /**
     * An ImageButton in kind 0, a DetailRowBinding in kind 1 and a RecyclerView in kind 2.
     */
    public final Object approvedSendMailButton;

    /**
     * An ImageButton in kind 0, a LinearLayout in kind 1 and a FloatingActionButton in kind 2.
     */
    public final View approvedSendSmsButton;

    /**
     * A TextView in kinds 0 and 1, a SwipeRefreshLayout in kind 2.
     */
    public final View approvedState;

    /**
     * Builds the kind 1 variant. Its parameter order differs from the kind 0 constructor, so
     * arguments of the same type, such as its several TextViews, can be swapped without a compile
     * error.
     */
    public ApprovedPersonBinding(LinearLayout rootLayout, TextView approvedDate, TextView approvedNote,
            TextView approvedPerson, ImageView approvedCallButton, DetailRowBinding approvedSendMailButton,
            LinearLayout approvedSendSmsButton, TextView approvedState, TextView approvedPersonPhoto) {
        kind = 1;
        this.rootLayout = rootLayout;
        this.approvedDate = approvedDate;
        this.approvedNote = approvedNote;
        this.approvedPerson = approvedPerson;
        this.approvedCallButton = approvedCallButton;
        this.approvedSendMailButton = approvedSendMailButton;
        this.approvedSendSmsButton = approvedSendSmsButton;
        this.approvedState = approvedState;
        this.approvedPersonPhoto = approvedPersonPhoto;
    }

    /**
     * Looks up each required child in a fixed order and returns a kind 0 binding. The first lookup
     * that returns null breaks out of the missingId block with that view's ID in id. So when
     * several views are missing, only the first one in this order is reported.
     */
    public static ApprovedPersonBinding bind(View view) {
        int id;
        // Labeled block: a full pass returns from inside it, and every break lands on the throw
        // below with id already set.
        missingId: {
            // Required view 'approvedCallButton' with ID: approvedCallButton
            ImageButton approvedCallButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.approvedCallButton);
            if (approvedCallButton == null) {
                id = R.id.approvedCallButton;
                break missingId;
            }
            // Required view 'approvedDate' with ID: approvedDate
            TextView approvedDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.approvedDate);
            if (approvedDate == null) {
                id = R.id.approvedDate;
                break missingId;
            }
            // The cast runs after two lookups. A layout missing approvedCallButton therefore
            // reports that NullPointerException before a root that is not a LinearLayout could
            // raise ClassCastException here.
            LinearLayout rootView = (LinearLayout) view;
            // Required view 'approvedNote' with ID: approvedNote
            TextView approvedNote = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.approvedNote);
            if (approvedNote == null) {
                id = R.id.approvedNote;
                break missingId;
            }
            // Required view 'approvedPerson' with ID: approvedPerson
            TextView approvedPerson = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.approvedPerson);
            if (approvedPerson == null) {
                id = R.id.approvedPerson;
                break missingId;
            }
            // Required view 'approvedPersonPhoto' with ID: approvedPersonPhoto
            CircleImageView approvedPersonPhoto = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.approvedPersonPhoto);
            if (approvedPersonPhoto == null) {
                id = R.id.approvedPersonPhoto;
                break missingId;
            }
            // Required view 'approvedSendMailButton' with ID: approvedSendMailButton
            ImageButton approvedSendMailButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.approvedSendMailButton);
            if (approvedSendMailButton == null) {
                id = R.id.approvedSendMailButton;
                break missingId;
            }
            // Required view 'approvedSendSmsButton' with ID: approvedSendSmsButton
            ImageButton approvedSendSmsButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.approvedSendSmsButton);
            if (approvedSendSmsButton == null) {
                id = R.id.approvedSendSmsButton;
                break missingId;
            }
            // Required view 'approvedState' with ID: approvedState
            TextView approvedState = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.approvedState);
            if (approvedState == null) {
                id = R.id.approvedState;
                break missingId;
            }
            // Resolves to the kind 0 constructor, because the ImageButton and CircleImageView
            // arguments fit no other overload.
            return new ApprovedPersonBinding(rootView, approvedCallButton, approvedDate, approvedNote,
                    approvedPerson, approvedPersonPhoto, approvedSendMailButton, approvedSendSmsButton,
                    approvedState);
        }
        // getResourceName gives the full package:type/entry name of the missing ID for the
        // exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Casts the root to LinearLayout whatever the kind; both branches are the same cast. It
     * succeeds only for kinds 0 and 1, which is why getRoot does not call it for kind 2.
     */
    public final LinearLayout getRootLayout() {
        int kind = this.kind;
        ViewGroup rootLayout = this.rootLayout;
        switch (kind) {
            case 0:
                return (LinearLayout) rootLayout;
            default:
                return (LinearLayout) rootLayout;
        }
    }

    /**
     * Kinds 0 and 1 go through getRootLayout; any other kind is cast straight to
     * CoordinatorLayout, the root type the kind 2 constructor takes.
     */
    @Override
    public final View getRoot() {
        switch (kind) {
            case 0:
                return getRootLayout();
            case 1:
                return getRootLayout();
            default:
                return (CoordinatorLayout) rootLayout;
        }
    }

    /**
     * Builds the kind 0 variant, the one bind returns; each argument goes to the field of the same
     * name.
     */
    public ApprovedPersonBinding(LinearLayout rootLayout, ImageButton approvedCallButton, TextView approvedDate,
            TextView approvedNote, TextView approvedPerson, CircleImageView approvedPersonPhoto,
            ImageButton approvedSendMailButton, ImageButton approvedSendSmsButton, TextView approvedState) {
        kind = 0;
        this.rootLayout = rootLayout;
        this.approvedCallButton = approvedCallButton;
        this.approvedDate = approvedDate;
        this.approvedNote = approvedNote;
        this.approvedPerson = approvedPerson;
        this.approvedPersonPhoto = approvedPersonPhoto;
        this.approvedSendMailButton = approvedSendMailButton;
        this.approvedSendSmsButton = approvedSendSmsButton;
        this.approvedState = approvedState;
    }

    /**
     * Builds the kind 2 variant. Here the field names carry a different set of widgets and nested
     * bindings, listed on each field, so code reading this variant must cast by kind.
     */
    public ApprovedPersonBinding(CoordinatorLayout rootLayout, ListHeaderBinding approvedCallButton,
            RecyclerView approvedSendMailButton, FloatingActionButton approvedSendSmsButton,
            RecyclerView approvedNote, TextView approvedDate, ListSectionBinding approvedPerson,
            SwipeRefreshLayout approvedState, ListFooterBinding approvedPersonPhoto) {
        kind = 2;
        this.rootLayout = rootLayout;
        this.approvedCallButton = approvedCallButton;
        this.approvedSendMailButton = approvedSendMailButton;
        this.approvedSendSmsButton = approvedSendSmsButton;
        this.approvedNote = approvedNote;
        this.approvedDate = approvedDate;
        this.approvedPerson = approvedPerson;
        this.approvedState = approvedState;
        this.approvedPersonPhoto = approvedPersonPhoto;
    }
}
