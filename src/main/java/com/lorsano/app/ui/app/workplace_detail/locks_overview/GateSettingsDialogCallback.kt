/*
 * Runs when the gate settings dialog is confirmed. It reads the label selected in the spinner,
 * finds the choice in settings with that label, and reports the lock id together with that
 * choice's id.
 */
package com.lorsano.app.ui.app.workplace_detail.locks_overview

import android.widget.Spinner
import com.lorsano.app.standalone.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import api.lock.LockGateSettings

class GateSettingsDialogCallback(
    private val settings: LockGateSettings,
    private val onGateSelected: (lockId: String, gateId: String) -> Unit
) : (MaterialDialog) -> Unit {

    override fun invoke(materialDialog: MaterialDialog) {
        val view = materialDialog.getCustomView()
        val spinner = view.findViewById<Spinner>(R.id.gateTypesSpinner)

        val sensorSelected = spinner.selectedItem.toString()
        // Matching is done on the label text, so if two choices share a label the first one wins.
        // No match, or a match with a null id, means onGateSelected is not called.
        val selectedGate = settings.choices.firstOrNull { it.label == sensorSelected }

        val gateId = selectedGate?.id
        if (gateId != null) {
            val lockId = settings.lockId
            onGateSelected(lockId, gateId)
        }
    }

}
