/*
 * Holds typed references to the two children of a tools group row, an expand icon and a title, so
 * callers reach them without repeated lookups. inflate creates the row and passes its root to
 * bind. A caller may also pass an existing root straight to bind. Either way, bind does every
 * lookup once and fails on the first missing view.
 */
package databinding;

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

/** Binding of fragment_tools_items.xml: one tools group row. */
public final class FragmentToolsItemsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView expandIcon;
  @NonNull public final TextView toolsItemTitle;

  private FragmentToolsItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView expandIcon,
      @NonNull TextView toolsItemTitle) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.toolsItemTitle = toolsItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the parent supply layout params.
    // Attachment is left to the explicit addView below, which is skipped when parent is null.
    View root = inflater.inflate(R.layout.fragment_tools_items, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolsItemsBinding bind(@NonNull View rootView) {
    // At the throw, id holds the last id looked up, so the message names the first missing view.
    // For example, if expandIcon is found but toolsItemTitle is not, the message names
    // toolsItemTitle.
    int id = R.id.expandIcon;
    ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
    if (expandIcon != null) {
      id = R.id.toolsItemTitle;
      TextView toolsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolsItemTitle != null) {
        return new FragmentToolsItemsBinding((LinearLayout) rootView, expandIcon, toolsItemTitle);
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
