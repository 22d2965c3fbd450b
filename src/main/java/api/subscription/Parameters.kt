/*
 * Holds subscription filter parameters as selector options, one list per filterable kind plus an
 * onlyMine flag, as built by ApiParameters.toModel.
 */
package api.subscription

import com.lorsano.app.services.selector_options.ParametersSelectorOption

/**
 * No property has a default, so every caller must pass all eleven values explicitly.
 */
data class Parameters(
    val onlyMine: Boolean,
    val sensor: List<ParametersSelectorOption>,
    val alarmZone: List<ParametersSelectorOption>,
    val person: List<ParametersSelectorOption>,
    val role: List<ParametersSelectorOption>,
    val vehicle: List<ParametersSelectorOption>,
    val vehicleType: List<ParametersSelectorOption>,
    val movementType: List<ParametersSelectorOption>,
    val storageItem: List<ParametersSelectorOption>,
    val storage: List<ParametersSelectorOption>,
)
