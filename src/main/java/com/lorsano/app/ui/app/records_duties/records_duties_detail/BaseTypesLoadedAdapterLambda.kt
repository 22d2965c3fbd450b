/*
 * Ignores the list it receives and returns the base type spinner's current selected position.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

class BaseTypesLoadedAdapterLambda(private val fragment: JallaTroDetailBottomFragment) : (List<Any?>) -> Int {
    override fun invoke(list: List<Any?>): Int = fragment.binding!!.baseTypeSpinner.selectedItemPosition
}
