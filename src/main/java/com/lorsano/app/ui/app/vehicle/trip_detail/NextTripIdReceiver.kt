/*
 * Resets the selected trip and re-observes it: observers come off before the value is cleared, so
 * the null isn't delivered. The next-trip button is shown and wired only for a non-null id.
 */
package com.lorsano.app.ui.app.vehicle.trip_detail

import com.lorsano.app.utils.show

private class NextTripIdReceiver(private val receiver: VehicleTripDetailBottomFragment) :
    Function1<String?, Unit> {
    override fun invoke(nextTripId: String?) {
        with(receiver) {
            sharedViewModel.selectedTrip.removeObservers(viewLifecycleOwner)
            sharedViewModel.selectedTrip.value = null
            if (nextTripId != null) {
                binding!!.nextTripButton.show()
                binding!!.nextTripButton.setOnClickListener { vm.toNextTrip(nextTripId) }
            }
            initObservers()
        }
    }
}
