/*
 * Holds a label and value TextView pair and reports the label as its root for any kind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
  public final int kind;
  public final TextView firstLabel;
  public final TextView firstValue;

  /**
   * Stores kind as passed; no value of it changes what getRoot returns.
   */
  public SingleTextBinding(TextView firstLabel, TextView firstValue, int kind) {
    this.kind = kind;
    this.firstLabel = firstLabel;
    this.firstValue = firstValue;
  }

  @Override
  public final View getRoot() {
    switch (kind) {
      default:
      return firstLabel;
    }
  }
}
