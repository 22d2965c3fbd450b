/*
 * Gives typed access to the fifteen children of one tool row. These are the name and date, a state
 * image, storage and construction labels, a person block with photo and names, and confirm,
 * decline and new movement buttons. inflate creates the row and hands its root to bind. bind looks
 * up every id in a fixed array order and builds the binding from the results by position. The
 * array order, the cast on each slot and the constructor parameters must stay aligned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsano.app.standalone.R;

/** Binding of fragment_tools_tool.xml: one tool row of the tools list. */
public final class FragmentToolsToolBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final LinearLayout toolNameLayout;
  @NonNull public final TextView toolName;
  @NonNull public final TextView toolDate;
  @NonNull public final ImageView toolStateImage;
  @NonNull public final LinearLayout toolStorageLayout;
  @NonNull public final TextView toolActualStorage;
  @NonNull public final TextView toolConstructionName;
  @NonNull public final LinearLayout toolPersonLayout;
  @NonNull public final ImageView personPhoto;
  @NonNull public final TextView personNameLabel;
  @NonNull public final TextView personSurnameLabel;
  @NonNull public final LinearLayout ConfirmationLayout;
  @NonNull public final Button confirmButton;
  @NonNull public final Button declineButton;
  @NonNull public final Button newMovementButton;

  /**
   * The constructor is private, so instances come only from bind, which checks every view before
   * calling it.
   */
  private FragmentToolsToolBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolNameLayout, @NonNull TextView toolName, @NonNull TextView toolDate, @NonNull ImageView toolStateImage, @NonNull LinearLayout toolStorageLayout, @NonNull TextView toolActualStorage, @NonNull TextView toolConstructionName, @NonNull LinearLayout toolPersonLayout, @NonNull ImageView personPhoto, @NonNull TextView personNameLabel, @NonNull TextView personSurnameLabel, @NonNull LinearLayout ConfirmationLayout, @NonNull Button confirmButton, @NonNull Button declineButton, @NonNull Button newMovementButton) {
    this.rootView = rootView;
    this.toolNameLayout = toolNameLayout;
    this.toolName = toolName;
    this.toolDate = toolDate;
    this.toolStateImage = toolStateImage;
    this.toolStorageLayout = toolStorageLayout;
    this.toolActualStorage = toolActualStorage;
    this.toolConstructionName = toolConstructionName;
    this.toolPersonLayout = toolPersonLayout;
    this.personPhoto = personPhoto;
    this.personNameLabel = personNameLabel;
    this.personSurnameLabel = personSurnameLabel;
    this.ConfirmationLayout = ConfirmationLayout;
    this.confirmButton = confirmButton;
    this.declineButton = declineButton;
    this.newMovementButton = newMovementButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that addView can be skipped when attachToParent is false
    // or parent is null. bind then runs on the root either way.
    View root = inflater.inflate(R.layout.fragment_tools_tool, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolsToolBinding bind(@NonNull View rootView) {
    // Index i of this array is the slot v[i] used below. For example, R.id.ConfirmationLayout sits
    // at index 11 and becomes the LinearLayout cast from v[11]. Inserting an id shifts every later
    // index.
    int[] ids = {R.id.toolNameLayout, R.id.toolName, R.id.toolDate, R.id.toolStateImage, R.id.toolStorageLayout, R.id.toolActualStorage, R.id.toolConstructionName, R.id.toolPersonLayout, R.id.personPhoto, R.id.personNameLabel, R.id.personSurnameLabel, R.id.ConfirmationLayout, R.id.confirmButton, R.id.declineButton, R.id.newMovementButton};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      v[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The loop stops at the first missing id in array order. Later ids are never searched, and
      // the message names only that one.
      if (v[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // Each cast assumes the view found for that slot has the named class, and a mismatch throws
    // ClassCastException. The root itself must be a LinearLayout.
    return new FragmentToolsToolBinding((LinearLayout) rootView, (LinearLayout) v[0], (TextView) v[1], (TextView) v[2], (ImageView) v[3], (LinearLayout) v[4], (TextView) v[5], (TextView) v[6], (LinearLayout) v[7], (ImageView) v[8], (TextView) v[9], (TextView) v[10], (LinearLayout) v[11], (Button) v[12], (Button) v[13], (Button) v[14]);
  }
}
