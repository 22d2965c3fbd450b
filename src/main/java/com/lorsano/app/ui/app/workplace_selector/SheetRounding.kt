/*
 * Expands a bottom sheet dialog fragment's sheet through its behaviour.
 */
package com.lorsano.app.ui.app.workplace_selector

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Expands the sheet to its content, so its rounded top shows in full. */
fun BottomSheetDialogFragment.adjustHeightAndShowFullRounding() {
    // Returns without change when there is no dialog yet or the sheet view is not found.
    val sheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
    BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
}
