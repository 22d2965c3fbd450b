/*
 * Fills the missing operating-hours value from the other two, sharing the isWorkplaceChanged and
 * isStartFixed flags with the odometer total listener. A total written while the fields are blank
 * keeps being recalculated on every later start change until focus moves away.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

internal class OperatingHoursTotalInputListener(
    private val fragment: EditVehicleTripDetailBottomFragment
) : (CharSequence) -> Unit {
    /**
     * Same rules as the odometer total listener: p1 is the start, zipInput the total, addressInput
     * the end. Flags stay set while focused.
     */
    override fun invoke(p1: CharSequence) {
        val binding = fragment.binding
        // The focus check uses operatingHoursTotalInput, not either field that is read or written
        // below.
        if (binding.operatingHoursTotalInput.isFocused) {
            val totalValue = binding.zipInput.text.toString()
            val endValue = binding.addressInput.text.toString()
            val startValue = p1.toString()

            // Fills in the missing field from the other two once both are present
            if ((totalValue.isBlank() || fragment.isWorkplaceChanged) &&
                endValue.isNotBlank() && startValue.isNotBlank()
            ) {
                // Once set, this branch keeps winning even after zipInput is filled, until the
                // flags are cleared.
                fragment.isWorkplaceChanged = true
                val result = fragment.calculateDifference(
                    addendStr = startValue,
                    subtrahendStr = endValue
                )
                binding.zipInput.setText(result)
            } else if ((endValue.isBlank() || fragment.isStartFixed) &&
                totalValue.isNotBlank() && startValue.isNotBlank()
            ) {
                // Locks the end-from-total branch. It is reached only when the total is filled and
                // the first branch did not apply.
                fragment.isStartFixed = true
                val result = fragment.sumTripValues(
                    start = startValue,
                    total = totalValue
                )
                binding.addressInput.setText(result)
            } else if (totalValue.isNotBlank()) {
                val result = fragment.sumTripValues(
                    start = startValue,
                    total = totalValue
                )
                binding.addressInput.setText(result)
            }
        } else {
            // Because the flags are shared, this also clears any lock left by the odometer
            // listener.
            fragment.isWorkplaceChanged = false
            fragment.isStartFixed = false
        }
    }
}
