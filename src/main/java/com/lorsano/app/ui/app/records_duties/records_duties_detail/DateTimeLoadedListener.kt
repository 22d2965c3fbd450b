/*
 * Writes a loaded main date-time, passed through stripSeconds, into the fragment's date-time view.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

class DateTimeLoadedListener(private val fragment: JallaTroDetailBottomFragment) :
    (String?) -> Unit {
    override fun invoke(dataset: String?) {
        fragment.binding!!.dateTime.text = JallaTroDetailBottomFragment.stripSeconds(dataset)
    }
}
