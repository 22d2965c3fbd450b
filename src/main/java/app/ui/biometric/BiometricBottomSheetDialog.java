/*
 * Shows a bottom-sheet prompt for fingerprint authentication. The constructor inflates the layout,
 * looks up its views into public fields so the caller can set the texts, and shows the app's own
 * icon as the logo. Pressing the cancel button closes the sheet and reports cancellation to the
 * AuthCallback.
 */
package app.ui.biometric;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.app.standalone.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BiometricBottomSheetDialog extends BottomSheetDialog implements View.OnClickListener {
    /**
     * Basic UI element
     */

    public TextView titleView;

    public TextView subtitleView;

    public TextView descriptionView;

    public ImageView logoImage;
    /**
     * Controller button
     */

    public Button cancelButton;

    public TextView statusView;

    public final AuthCallback listener;

    public BiometricBottomSheetDialog(Context context, AuthCallback listener) {
        super(context, R.style.BottomSheetDialogTheme);
        // The reassignment changes only the local parameter. The super call above has already
        // received the original context, and the application context is used just for the package
        // name further down.
        context = context.getApplicationContext();
        this.listener = listener;
        View mView = getLayoutInflater().inflate(R.layout.view_bottom_sheet, null);
        setContentView(mView);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        this.cancelButton.setOnClickListener(this);
        this.logoImage = (ImageView) this.findViewById(R.id.img_logo);
        this.titleView = (TextView) this.findViewById(R.id.item_title);
        this.statusView = (TextView) this.findViewById(R.id.item_status);
        this.subtitleView = (TextView) this.findViewById(R.id.item_subtitle);
        this.descriptionView = (TextView) this.findViewById(R.id.item_description);
        // If the icon lookup fails, the exception is printed and the logo keeps whatever image the
        // layout gives it; construction still completes.
        try {
            Context pContext = getContext();
            PackageManager pm = pContext.getPackageManager();
            String packName = context.getPackageName();
            Drawable icon = pm.getApplicationIcon(packName);
            this.logoImage.setImageDrawable(icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the cancel button is registered with this listener. The sheet is dismissed before the
     * listener is told, so it is already closed when onAuthenticationCancelled runs.
     */
    @Override
    public void onClick(View view) {
        this.dismiss();
        this.listener.onAuthenticationCancelled();
    }
}
