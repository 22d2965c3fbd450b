/*
 * Casts its receiver to AppActivity and, when invoked, opens the system NFC settings screen from
 * it.
 */
package com.lorsano.app.ui.app

import android.content.Intent
import android.provider.Settings

class AppActivityToggleNfcDisabledIcon1(private val receiver: Any?) :

        Function0<Unit> {


    override fun invoke() {
        val receiver = receiver as AppActivity
        receiver.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
    }
}
