/*
 * Forwards the BiometricPrompt negative-button click to onAuthenticationCancelled, ignoring which
 * dialog and button were pressed.
 */
package app.ui.biometric;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final AuthCallback owner;

    public CancelClickListener(AuthCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.onAuthenticationCancelled();
    }
}
