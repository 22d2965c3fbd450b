/*
 * While phoneInput has focus, fills one odometer field from the other two: p1 is the start,
 * emailInput the total and nameInput the end. Two fragment flags lock in a branch, so a field that
 * has been filled once keeps being rewritten even after it is no longer blank. The flags stay set
 * until the listener fires while phoneInput is unfocused.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

internal class OdometerTotalInputListener(
    private val fragment: EditVehicleTripDetailBottomFragment
) : (CharSequence) -> Unit {
    override fun invoke(p1: CharSequence) {
        val binding = fragment.binding
        if (binding.phoneInput.isFocused) {
            val totalValue = binding.emailInput.text.toString()
            val endValue = binding.nameInput.text.toString()
            val startValue = p1.toString()

            // Fills in the missing field from the other two once both are present
            if ((totalValue.isBlank() || fragment.isWorkplaceChanged) &&
                endValue.isNotBlank() && startValue.isNotBlank()
            ) {
                // Locking this branch keeps it chosen on later keystrokes, even though emailInput
                // is no longer blank.
                fragment.isWorkplaceChanged = true
                val result = fragment.calculateDifference(
                    addendStr = startValue,
                    subtrahendStr = endValue
                )
                binding.emailInput.setText(result)
            } else if ((endValue.isBlank() || fragment.isStartFixed) &&
                totalValue.isNotBlank() && startValue.isNotBlank()
            ) {
                // Locks the end-from-total branch, so the total-from-end branch is skipped while
                // this flag is set.
                fragment.isStartFixed = true
                val result = fragment.sumTripValues(
                    start = startValue,
                    total = totalValue
                )
                binding.nameInput.setText(result)
            } else if (totalValue.isNotBlank()) {
                val result = fragment.sumTripValues(
                    start = startValue,
                    total = totalValue
                )
                binding.nameInput.setText(result)
            }
        } else {
            // Any call made without focus clears both locks, so the next focused session picks its
            // branch again from which fields are blank.
            fragment.isWorkplaceChanged = false
            fragment.isStartFixed = false
        }
    }
}
