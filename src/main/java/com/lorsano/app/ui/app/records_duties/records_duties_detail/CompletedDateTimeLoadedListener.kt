/*
 * Writes a loaded completed date-time, passed through stripSeconds, into the fragment's view and
 * shows its clear button only for non-blank text.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

import com.lorsano.app.utils.setVisible

class CompletedDateTimeLoadedListener(private val fragment: JallaTroDetailBottomFragment) :
    (String?) -> Unit {
    override fun invoke(dataset: String?) {
        fragment.binding!!.completedDateTime.text = JallaTroDetailBottomFragment.stripSeconds(dataset)
        // A null value leaves the clear button's visibility unchanged.
        dataset?.let {
            fragment.binding!!.clearCompletedDateTimeButton.setVisible(it.isNotBlank())
        }
    }
}
