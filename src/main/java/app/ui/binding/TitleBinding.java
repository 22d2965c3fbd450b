/*
 * Binds a title in two layout variants; the constructor chosen by the argument types sets kind to
 * 0 or 1.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the binding was made for.
  public final int kind;
  public final TextView bottomSheetEventHeader;
  /**
   * Typed View because kind 0 stores a TextView here and kind 1 a ConstraintLayout.
   */
  public final View lastReport;

  public TitleBinding(TextView bottomSheetEventHeader, TextView lastReport) {
    this.kind = 0;
    this.bottomSheetEventHeader = bottomSheetEventHeader;
    this.lastReport = lastReport;
  }

  public TitleBinding(ConstraintLayout lastReport, TextView bottomSheetEventHeader) {
    this.kind = 1;
    this.lastReport = lastReport;
    this.bottomSheetEventHeader = bottomSheetEventHeader;
  }

  @Override
  public final View getRoot() {
    // Kind 0 uses the header TextView as root; kind 1 returns lastReport as a ConstraintLayout,
    // which its constructor guarantees.
    switch (kind) {
      case 0:
      return bottomSheetEventHeader;
      default:
      return (ConstraintLayout) lastReport;
    }
  }
}
