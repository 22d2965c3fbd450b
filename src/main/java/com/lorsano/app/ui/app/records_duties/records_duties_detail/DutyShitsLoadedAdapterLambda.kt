/*
 * Ignores the list it receives and returns the duty shift spinner's current selected position.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

class DutyShitsLoadedAdapterLambda(private val fragment: JallaTroDetailBottomFragment) : (List<Any?>) -> Int {
    override fun invoke(list: List<Any?>): Int = fragment.binding!!.dutyShiftSpinner.selectedItemPosition
}
