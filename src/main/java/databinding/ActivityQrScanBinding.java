/*
 * View binding for the QR scan layout. inflate builds the view tree, and bind finds the three
 * required children, so a binding is returned only when all of them exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsano.app.standalone.R;

/** Binding of activity_qr_scan.xml (QRScanActivity): the scanner frame, progress and message. */
public final class ActivityQrScanBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final FrameLayout contentFrame;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView scanMessage;

  private ActivityQrScanBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull ProgressBar progressBar, @NonNull TextView scanMessage) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.progressBar = progressBar;
    this.scanMessage = scanMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root gets no layout params from a container
    // and is not attached; the caller adds getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_qr_scan, null, false));
  }

  @NonNull
  public static ActivityQrScanBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up. If progressBar is absent, the exception names
    // R.id.progressBar and the later views are not searched.
    int id = R.id.contentFrame;
    FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
    if (contentFrame != null) {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar != null) {
        id = R.id.scanMessage;
        TextView scanMessage = ViewBindings.findChildViewById(rootView, id);
        if (scanMessage != null) {
          // The root itself must be a FrameLayout; the cast throws ClassCastException otherwise.
          return new ActivityQrScanBinding((FrameLayout) rootView, contentFrame, progressBar, scanMessage);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
