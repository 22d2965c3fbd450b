/*
 * Returns the type spinner's selected position, ignoring the list it is given.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

class SetCameraVideoAdapterLambda(
    private val fragment: EventDetailBottomFragment,
) : (List<Int>) -> Int {
    override fun invoke(values: List<Int>) = fragment.binding!!.detailTypeSpinner.selectedItemPosition
}
