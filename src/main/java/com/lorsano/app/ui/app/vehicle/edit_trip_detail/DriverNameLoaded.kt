package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A null name keeps the current driver label instead of clearing it.
 */
private class DriverNameLoaded(p: EditVehicleTripDetailBottomFragment) : FunctionReferenceImpl(1, p, EditVehicleTripDetailBottomFragment::class.java, "onDriverNameLoaded", "onDriverNameLoaded(Ljava/lang/String;)V", 0), (String?) -> Unit {
    override fun invoke(p1: String?) {
        val f = receiver as EditVehicleTripDetailBottomFragment
        val name = p1
        if (name != null) {
            f.binding.detailLabel.text = name
        }
    }
}
