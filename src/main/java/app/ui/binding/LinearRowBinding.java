/*
 * Binds a row rooted at a LinearLayout. Its two constructors are told apart by parameter order,
 * and each records in kind which one built the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearRowBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the binding was made for.
  public final int kind;
  public final LinearLayout NpsNoteInputPercentageInputNumber;
  public final LinearLayout VertialToolType;
  public final ImageView claimLabel;
  public final TextView SecondHeader;

  /**
   * The parameter order LinearLayout, LinearLayout, ImageView, TextView selects this overload,
   * which sets kind 1.
   */
  public LinearRowBinding(LinearLayout NpsNoteInputPercentageInputNumber,
      LinearLayout VertialToolType, ImageView claimLabel, TextView SecondHeader) {
    this.kind = 1;
    this.NpsNoteInputPercentageInputNumber = NpsNoteInputPercentageInputNumber;
    this.VertialToolType = VertialToolType;
    this.claimLabel = claimLabel;
    this.SecondHeader = SecondHeader;
  }

  /**
   * The order LinearLayout, TextView, LinearLayout, ImageView selects this overload, which sets
   * kind 0; reordering the arguments picks the other constructor or fails to compile.
   */
  public LinearRowBinding(LinearLayout NpsNoteInputPercentageInputNumber, TextView SecondHeader,
      LinearLayout VertialToolType, ImageView claimLabel) {
    this.kind = 0;
    this.NpsNoteInputPercentageInputNumber = NpsNoteInputPercentageInputNumber;
    this.SecondHeader = SecondHeader;
    this.VertialToolType = VertialToolType;
    this.claimLabel = claimLabel;
  }

  @Override
  public final View getRoot() {
    // Every kind returns NpsNoteInputPercentageInputNumber, so kind does not change the root.
    switch (kind) {
      default:
      return NpsNoteInputPercentageInputNumber;
    }
  }
}
