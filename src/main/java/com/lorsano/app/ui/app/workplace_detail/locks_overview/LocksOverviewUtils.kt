/*
 * Shows a MaterialDialog whose spinner lists every gate choice's label, preselects the choice
 * whose id equals the settings' current type, and on confirm passes the settings and the picked
 * choice to the callback. The spinner is filled in the also block, after show has returned, so the
 * custom view already exists by then.
 */
package com.lorsano.app.ui.app.workplace_detail.locks_overview

import android.view.View
import android.widget.Spinner
import app.factory.login.BaseWorkplaceDetailFragment
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.createSpinnerAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import api.lock.LockGateSettings

/**
 * Shows dialog to pick gate settings type.
 */

fun showGateSettingsDialog(
    fragment: BaseWorkplaceDetailFragment,
    lockGateSettings: LockGateSettings,
    onGateSelected: (lockGSettings: LockGateSettings, gateTypeSelection: LockGateSettings.Choice) -> Unit
) {
    MaterialDialog(fragment.requireContext()).show {
        title(R.string.workplace_overview_dialog_gate_type_title)
        customView(R.layout.dialog_gate_settings_view)

        // Cancel or dismissal calls nothing, so the callback runs only from this confirm button.
        positiveButton(R.string.dialog_confirm) {
            // Get spinner
            getCustomView()
                .findViewById<Spinner>(R.id.gateTypesSpinner)!!
                .apply {
                    // Spinner positions match choices because the adapter lists labels in the same
                    // order; an out-of-range position yields null and the callback is skipped.
                    val selection: LockGateSettings.Choice? =
                        lockGateSettings.choices.getOrNull(selectedItemPosition)
                    selection?.let { onGateSelected.invoke(lockGateSettings, it) }
                }
        }
        negativeButton(R.string.dialog_cancel)
        cornerRadius(res = R.dimen.dialog_corner_radius)
        cancelable(true)
        lifecycleOwner(fragment)
    }.also { dialog ->
        // Get available choices names
        val customView: View = dialog.getCustomView()
        val gateTypes: ArrayList<String> = ArrayList(lockGateSettings.choices.map { it.label })
        // Stays -1 when no choice id matches the type, and then nothing is preselected.
        val selectionPosition =
            lockGateSettings.choices.indexOfFirst { it.id == lockGateSettings.type }

        // Fill spinner choices
        customView.findViewById<Spinner>(R.id.gateTypesSpinner)!!.apply {
            adapter = createSpinnerAdapter(
                this,
                gateTypes,
                { selectionPosition }
            )
            if (selectionPosition >= 0) {
                setSelection(selectionPosition, true)
            }
        }
    }
}
