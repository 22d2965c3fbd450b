/*
 * Inflates and binds a list item made of an included event row and three background layouts; it
 * can also hold other layout variants numbered by kind. inflate looks up the event row, binds it
 * through EventItemBinding.bind, then checks the three backgrounds. It builds a kind 0 binding
 * with the inflated LinearLayout stored as both rootGroup and rootView. getRoot maps kind to the
 * root's type: 0 a LinearLayout, 1 and 3 a CoordinatorLayout, any other a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;

public final class GroupedEventBinding implements ViewBinding {

    // Layout variant held by this binding; decides the root's type in getRoot()
    public final int kind;

    public final ViewGroup rootGroup;

    public final Object mutlipleBackground1;

    public final Object mutlipleBackground2;

    public final Object mutlipleBackground3;

    public final Object rootView;

    public final Object eventLayout;

    /**
     * General constructor with kind passed in. eventLayout comes sixth here but second in the kind
     * 0 constructor. rootGroup's type must match kind for getRoot's casts to succeed.
     */
    public GroupedEventBinding(ViewGroup rootGroup, Object mutlipleBackground1, Object mutlipleBackground2,
            Object mutlipleBackground3, Object rootView, Object eventLayout, int kind) {
        this.kind = kind;
        this.rootGroup = rootGroup;
        this.mutlipleBackground1 = mutlipleBackground1;
        this.mutlipleBackground2 = mutlipleBackground2;
        this.mutlipleBackground3 = mutlipleBackground3;
        this.rootView = rootView;
        this.eventLayout = eventLayout;
    }

    /**
     * Inflates with attachToRoot false because a RecyclerView adds item views itself; parent only
     * supplies the layout params.
     */
    public static GroupedEventBinding inflate(LayoutInflater inflater, RecyclerView parent) {
        View view = inflater.inflate(R.layout.fragment_events_grouped_event_view_item, parent, false);
        int id;
        missingId: {
            // Required view 'eventLayout' with ID: eventLayout
            View eventLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.eventLayout);
            if (eventLayout == null) {
                id = R.id.eventLayout;
                break missingId;
            }
            // Binds the included row at once, before the background checks. If the row lacks one
            // of its own children, EventItemBinding.bind throws its own NullPointerException
            // naming that child, not an ID from this layout. The row's root must also be a
            // LinearLayout for that bind to succeed.
            EventItemBinding eventLayoutBinding = EventItemBinding.bind(eventLayout);
            // Required view 'mutlipleBackground1' with ID: mutlipleBackground1
            LinearLayout mutlipleBackground1 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.mutlipleBackground1);
            if (mutlipleBackground1 == null) {
                id = R.id.mutlipleBackground1;
                break missingId;
            }
            // Required view 'mutlipleBackground2' with ID: mutlipleBackground2
            LinearLayout mutlipleBackground2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.mutlipleBackground2);
            if (mutlipleBackground2 == null) {
                id = R.id.mutlipleBackground2;
                break missingId;
            }
            // Required view 'mutlipleBackground3' with ID: mutlipleBackground3
            LinearLayout mutlipleBackground3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.mutlipleBackground3);
            if (mutlipleBackground3 == null) {
                id = R.id.mutlipleBackground3;
                break missingId;
            }
            // The root cast comes last, after every required child has been found.
            LinearLayout rootView = (LinearLayout)view;
            // The kind 0 constructor gets the same LinearLayout twice, as rootGroup and as
            // rootView.
            return new GroupedEventBinding(rootView, eventLayoutBinding, mutlipleBackground1,
                    mutlipleBackground2, mutlipleBackground3, rootView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Every branch performs the same ConstraintLayout cast. It only succeeds when the root is one,
     * which getRoot assumes for kinds 2, 4 and any kind outside 0 to 4.
     */
    public final ConstraintLayout getConstraintRoot() {
        int kind = this.kind;
        ViewGroup rootGroup = this.rootGroup;
        switch (kind) {
            case 2:
                return (ConstraintLayout) rootGroup;
            case 4:
                return (ConstraintLayout) rootGroup;
            default:
                return (ConstraintLayout) rootGroup;
        }
    }

    /**
     * Casts to CoordinatorLayout in both branches; getRoot calls it for kinds 1 and 3.
     */
    public final CoordinatorLayout getCoordinatorRoot() {
        int kind = this.kind;
        ViewGroup rootGroup = this.rootGroup;
        switch (kind) {
            case 1:
                return (CoordinatorLayout) rootGroup;
            default:
                return (CoordinatorLayout) rootGroup;
        }
    }

    @Override
    public final View getRoot() {
        switch (kind) {
            case 0:
                return (LinearLayout) rootGroup;
            case 1:
                return getCoordinatorRoot();
            case 2:
                return getConstraintRoot();
            case 3:
                return getCoordinatorRoot();
            case 4:
                return getConstraintRoot();
            default:
                return getConstraintRoot();
        }
    }

    /**
     * Kind 0 constructor, used by inflate; eventLayout holds the EventItemBinding rather than the
     * row's view.
     */
    public GroupedEventBinding(LinearLayout rootGroup, EventItemBinding eventLayout,
            LinearLayout mutlipleBackground1, LinearLayout mutlipleBackground2, LinearLayout mutlipleBackground3,
            LinearLayout rootView) {
        kind = 0;
        this.rootGroup = rootGroup;
        this.eventLayout = eventLayout;
        this.mutlipleBackground1 = mutlipleBackground1;
        this.mutlipleBackground2 = mutlipleBackground2;
        this.mutlipleBackground3 = mutlipleBackground3;
        this.rootView = rootView;
    }
}
