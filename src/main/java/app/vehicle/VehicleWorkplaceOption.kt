/*
 * Immutable workplace option record; its id is also passed up to the EntityId constructor.
 */
package app.vehicle

import app.model.EntityId
import com.lorsano.app.services.workplaces.model.detail.TypeUnit

data class VehicleWorkplaceOption(
    override val id: String,
    val label: String?,
    val showOdometer: Boolean,
    val allowMultipleFuels: Boolean,
    val typeUnit: TypeUnit
) : EntityId(id)
