/*
 * Holds direct, fully typed references to every view of one screen layout. These run from the
 * toolbar and header through the date, state, unit, workplace, person, note, comment and image
 * sections. There is a single constructor and no kind field, so each field always has its declared
 * type. Nothing here looks views up: callers must gather all fifty-three references and pass them
 * in order. getRoot hands back the CoordinatorLayout passed first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import org.osmdroid.views.MapView;

public final class EventDetailScreenBinding implements ViewBinding {

    public final CoordinatorLayout rootLayout;

    public final LinearLayout headerStatusDetailLinearLayout;

    public final TextView eventDetailTitle;

    public final LinearLayout headerGenericDetailLinearLayout;

    public final View eventDetailSeparatorLine1;

    /**
     * The only field declared with a type from this binding package, ToolbarBinding; the other
     * fields use view classes from the platform or libraries.
     */
    public final ToolbarBinding detailToolbar;

    public final LinearLayout statusLayout;

    public final LinearLayout actionLayout;

    public final TextView actionLabel;

    /**
     * An osmdroid MapView that the binding only stores; it makes no calls on the map itself.
     */
    public final MapView map;

    public final Button actionButton;

    public final TextView buttonTitle;

    /**
     * Separator lines are held as plain Views, so any caller needing a narrower type must cast.
     */
    public final View separatorLine0;

    public final ConstraintLayout dateLayout;

    public final TextView dateLabel;

    public final TextView dateValue;

    public final TextView dateValueDetail;

    public final View separatorLine1;

    public final ConstraintLayout stateLayout;

    public final LinearLayout stateLayoutClick;

    public final TextView stateText;

    public final LinearLayout unitLayout;

    public final View separatorLine2;

    public final ConstraintLayout unitLayoutClick;

    public final View separatorLine3;

    public final ConstraintLayout workPlace;

    public final TextView workPlaceName;

    public final TextView workPlaceStreet;

    public final View workPlaceDivider;

    public final ConstraintLayout personLayout;

    public final TextView personName;

    /**
     * A CircleImageView, an ImageView subclass, so callers get image-setting methods without a
     * cast.
     */
    public final CircleImageView profileImage;

    public final TextView personContactName;

    public final TextView personContactNumber;

    public final TextView personContactMail;

    public final TextView personContactAddress;

    public final TextView personActualLocation;

    public final TextView personActualLocationTime;

    public final View separatorForActualLocation;

    public final ConstraintLayout noteLayoutClick;

    public final TextView noteTitle;

    public final TextView noteText;

    public final TextView noteDate;

    public final TextView noteAuthor;

    public final TextView commentTitle;

    public final TextView commentText;

    public final TextView commentDate;

    public final TextView commentAuthor;

    public final View separateAddComment;

    public final ConstraintLayout actionsLayout;

    /**
     * Stored without an adapter or layout manager; the binding never configures it.
     */
    public final RecyclerView imagesRecycleView;

    public final ImageButton buttonAddComment;

    public final ImageButton buttonAddImages;

    /**
     * Every argument is stored under the field of the same name. Many neighbouring parameters
     * share a type, such as runs of TextViews and ConstraintLayouts. Two swapped arguments
     * therefore still compile and only show up as wrong text or wrong click targets at run time.
     */
    public EventDetailScreenBinding(CoordinatorLayout rootLayout, LinearLayout headerStatusDetailLinearLayout,
            TextView eventDetailTitle, LinearLayout headerGenericDetailLinearLayout, View eventDetailSeparatorLine1,
            ToolbarBinding detailToolbar, LinearLayout statusLayout, LinearLayout actionLayout,
            TextView actionLabel, MapView map, Button actionButton, TextView buttonTitle, View separatorLine0,
            ConstraintLayout dateLayout, TextView dateLabel, TextView dateValue, TextView dateValueDetail,
            View separatorLine1, ConstraintLayout stateLayout, LinearLayout stateLayoutClick, TextView stateText,
            LinearLayout unitLayout, View separatorLine2, ConstraintLayout unitLayoutClick, View separatorLine3,
            ConstraintLayout workPlace, TextView workPlaceName, TextView workPlaceStreet, View workPlaceDivider,
            ConstraintLayout personLayout, TextView personName, CircleImageView profileImage,
            TextView personContactName, TextView personContactNumber, TextView personContactMail,
            TextView personContactAddress, TextView personActualLocation, TextView personActualLocationTime,
            View separatorForActualLocation, ConstraintLayout noteLayoutClick, TextView noteTitle,
            TextView noteText, TextView noteDate, TextView noteAuthor, TextView commentTitle, TextView commentText,
            TextView commentDate, TextView commentAuthor, View separateAddComment, ConstraintLayout actionsLayout,
            RecyclerView imagesRecycleView, ImageButton buttonAddComment, ImageButton buttonAddImages) {
        this.rootLayout = rootLayout;
        this.headerStatusDetailLinearLayout = headerStatusDetailLinearLayout;
        this.eventDetailTitle = eventDetailTitle;
        this.headerGenericDetailLinearLayout = headerGenericDetailLinearLayout;
        this.eventDetailSeparatorLine1 = eventDetailSeparatorLine1;
        this.detailToolbar = detailToolbar;
        this.statusLayout = statusLayout;
        this.actionLayout = actionLayout;
        this.actionLabel = actionLabel;
        this.map = map;
        this.actionButton = actionButton;
        this.buttonTitle = buttonTitle;
        this.separatorLine0 = separatorLine0;
        this.dateLayout = dateLayout;
        this.dateLabel = dateLabel;
        this.dateValue = dateValue;
        this.dateValueDetail = dateValueDetail;
        this.separatorLine1 = separatorLine1;
        this.stateLayout = stateLayout;
        this.stateLayoutClick = stateLayoutClick;
        this.stateText = stateText;
        this.unitLayout = unitLayout;
        this.separatorLine2 = separatorLine2;
        this.unitLayoutClick = unitLayoutClick;
        this.separatorLine3 = separatorLine3;
        this.workPlace = workPlace;
        this.workPlaceName = workPlaceName;
        this.workPlaceStreet = workPlaceStreet;
        this.workPlaceDivider = workPlaceDivider;
        this.personLayout = personLayout;
        this.personName = personName;
        this.profileImage = profileImage;
        this.personContactName = personContactName;
        this.personContactNumber = personContactNumber;
        this.personContactMail = personContactMail;
        this.personContactAddress = personContactAddress;
        this.personActualLocation = personActualLocation;
        this.personActualLocationTime = personActualLocationTime;
        this.separatorForActualLocation = separatorForActualLocation;
        this.noteLayoutClick = noteLayoutClick;
        this.noteTitle = noteTitle;
        this.noteText = noteText;
        this.noteDate = noteDate;
        this.noteAuthor = noteAuthor;
        this.commentTitle = commentTitle;
        this.commentText = commentText;
        this.commentDate = commentDate;
        this.commentAuthor = commentAuthor;
        this.separateAddComment = separateAddComment;
        this.actionsLayout = actionsLayout;
        this.imagesRecycleView = imagesRecycleView;
        this.buttonAddComment = buttonAddComment;
        this.buttonAddImages = buttonAddImages;
    }

    /**
     * Always returns the CoordinatorLayout passed first to the constructor; no kind check is
     * needed with a single variant.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
