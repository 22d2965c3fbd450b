/*
 * Shows a snackbar with the documents uploaded message on the fragment's activity; the Unit
 * argument only signals the event.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

import androidx.activity.showSnackbar
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.getRequiredActivity

class DocumentsUploadedHandler(private val fragment: JallaTroDetailBottomFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.getRequiredActivity().showSnackbar(
            fragment.getString(R.string.documents_uploaded)
        )
    }
}
