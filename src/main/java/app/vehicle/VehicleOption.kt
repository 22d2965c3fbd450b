/*
 * Pairs a vehicle id, passed to KeyModel, with a label and an operating-hours flag.
 */
package app.vehicle

import model.key.KeyModel

data class VehicleOption(
        override val id: String,
        val label: String?,
        val operatingHoursEvidence: Boolean
) : KeyModel(id)
