package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Shows the vehicle name in listEmptyLabel. A null value clears the label.
 */
private class VehicleNameChanged(p: EditVehicleTripDetailBottomFragment) : FunctionReferenceImpl(1, p, EditVehicleTripDetailBottomFragment::class.java, "onVehicleNameChanged", "onVehicleNameChanged(Ljava/lang/String;)V", 0), (String?) -> Unit {
    override fun invoke(p1: String?) {
        (receiver as EditVehicleTripDetailBottomFragment).binding.listEmptyLabel.text = p1
    }
}
