/*
 * Handles clicks for a vehicle-expenses bottom sheet, choosing the action from the `kind` fixed at
 * construction. One path builds a starting calendar from the fragment's date-time field and opens
 * a picker whose result goes to `DateTimeCallback`. The other path shows a confirmation dialog
 * whose positive button runs `ReloadCallback`. Both callbacks receive the same fragment.
 */
package com.lorsano.app.ui.base

import android.view.View
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.showMaterialDateTimeDialog
import com.lorsano.app.utils.showMaterialDialogWithDefaults
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import app.common.resource.parseGregorianDateTimeMinutes
import com.lorsano.app.utils.toGregorianCalendar

/**
 * Kind 0 opens the date and time picker, any other kind asks to delete the document
 */
class VehicleExpensesClickListener(
    val fragment: BaseVehicleExpensesBottomSheetFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // A null or blank field skips parsing, and the current time in the device's
                // default zone is used instead, converted to a Gregorian calendar so both branches
                // give the picker the same type.
                val requestedDateTime = fragment.dateTime.text?.toString()
                    ?.takeIf { it.isNotBlank() }
                    ?.parseGregorianDateTimeMinutes()
                    ?: ZonedDateTime.now(ZoneId.systemDefault()).toGregorianCalendar()

                fragment.requireActivity().showMaterialDateTimeDialog(
                    requestedDateTime,
                    DateTimeCallback(fragment)
                )
            }
            else -> {
                // Only the positive button gets an action.
                fragment.requireActivity().showMaterialDialogWithDefaults(
                    title = fragment.getString(R.string.delete_document_dialog_title),
                    message = fragment.getString(R.string.delete_document_dialog_description),
                    positiveText = fragment.getString(R.string.dialog_ok),
                    positiveAction = ReloadCallback(fragment),
                    cancelable = true
                )
            }
        }
    }
}
