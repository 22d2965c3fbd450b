/*
 * Binds one overview event row: an outer LinearLayout with the item layout, a loading overlay and
 * a read button, plus a nested EventLayout binding for the event details. inflate creates the
 * layout and delegates to bind. bind resolves the outer children in order and calls
 * EventLayout.bind on the event view as soon as that view is found. Both binds throw
 * NullPointerException naming the first missing id rather than returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsano.app.standalone.R;

/** Binding of fragment_overview_events_normal_event_item: one top event of the overview. */
public final class OverviewEventsNormalEventItemBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final EventLayout eventLayout;
  @NonNull public final LinearLayout itemLayout;
  @NonNull public final View loadingOverlay;
  @NonNull public final View readButton;

  private OverviewEventsNormalEventItemBinding(@NonNull LinearLayout rootView,
      @NonNull EventLayout eventLayout, @NonNull LinearLayout itemLayout,
      @NonNull View loadingOverlay, @NonNull View readButton) {
    this.rootView = rootView;
    this.eventLayout = eventLayout;
    this.itemLayout = itemLayout;
    this.loadingOverlay = loadingOverlay;
    this.readButton = readButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewEventsNormalEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. When attachToParent is true, parent must not be null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_overview_events_normal_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverviewEventsNormalEventItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the throw at the end reports the first outer child that
    // was not found.
    int id = R.id.eventLayout;
    View eventLayout = ViewBindings.findChildViewById(rootView, id);
    if (eventLayout != null) {
      // EventLayout.bind runs before itemLayout is checked. A missing view inside the event part
      // therefore throws first, naming that inner id, even when outer views are missing too.
      EventLayout eventLayoutBinding = EventLayout.bind(eventLayout);
      id = R.id.itemLayout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout != null) {
        id = R.id.loadingOverlay;
        View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
        if (loadingOverlay != null) {
          id = R.id.readButton;
          View readButton = ViewBindings.findChildViewById(rootView, id);
          if (readButton != null) {
            // The cast requires the inflated root to be a LinearLayout. Another root type throws
            // ClassCastException after all lookups have succeeded.
            return new OverviewEventsNormalEventItemBinding((LinearLayout) rootView,
                eventLayoutBinding, itemLayout, loadingOverlay, readButton);
          }
        }
      }
    }
    // Built only after a lookup returned null. getResourceName gives the id's package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The event part of the row: place, unit, date, type and state icons. */
  public static final class EventLayout implements ViewBinding {
    /**
     * This is the eventLayout view found by the outer bind, not the row root, so every lookup
     * below stays within the event part.
     */
    @NonNull private final View rootView;
    @NonNull public final TextView workplaceValue;
    @NonNull public final TextView unitNameValue;
    @NonNull public final TextView dateText;
    @NonNull public final View expandLayout;
    @NonNull public final TextView typeValue;
    @NonNull public final View stateIconText;
    @NonNull public final ImageView severityIcon;
    @NonNull public final View notesIcon;
    @NonNull public final View stateClickLayout;

    private EventLayout(@NonNull View rootView, @NonNull TextView workplaceValue,
        @NonNull TextView unitNameValue, @NonNull TextView dateText, @NonNull View expandLayout,
        @NonNull TextView typeValue, @NonNull View stateIconText, @NonNull ImageView severityIcon,
        @NonNull View notesIcon, @NonNull View stateClickLayout) {
      this.rootView = rootView;
      this.workplaceValue = workplaceValue;
      this.unitNameValue = unitNameValue;
      this.dateText = dateText;
      this.expandLayout = expandLayout;
      this.typeValue = typeValue;
      this.stateIconText = stateIconText;
      this.severityIcon = severityIcon;
      this.notesIcon = notesIcon;
      this.stateClickLayout = stateClickLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }

    @NonNull
    public static EventLayout bind(@NonNull View rootView) {
      // The order of ids must match the indices used when constructing. views[6] is cast to
      // ImageView because ids[6] is severityIcon. Inserting an id in the middle would shift every
      // later index and mis-cast the views.
      int[] ids = {R.id.workplaceValue, R.id.unitNameValue, R.id.dateText, R.id.expandLayout,
          R.id.typeValue, R.id.stateIconText, R.id.severityIcon, R.id.notesIcon,
          R.id.stateClickLayout};
      View[] views = new View[ids.length];
      for (int i = 0; i < ids.length; i++) {
        // Searches only beneath this layout's root, so an id that exists elsewhere in the row but
        // not inside the event part counts as missing.
        views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
        // Throws on the first absent id, so later ids are never searched. If dateText is missing,
        // the loop stops at index 2 and expandLayout is not looked up.
        if (views[i] == null) {
          String missingId = rootView.getResources().getResourceName(ids[i]);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
      }
      // Only the TextView and ImageView entries are cast. expandLayout, stateIconText, notesIcon
      // and stateClickLayout remain plain View.
      return new EventLayout(rootView, (TextView) views[0], (TextView) views[1],
          (TextView) views[2], views[3], (TextView) views[4], views[5], (ImageView) views[6],
          views[7], views[8]);
    }
  }
}
