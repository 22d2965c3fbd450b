/*
 * Holds a ConstraintLayout root with one TextView. The constructor takes the text view first and
 * the root second, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class MessageCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView messageText;

  public MessageCardBinding(TextView messageText, ConstraintLayout rootView) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
