/*
 * Bundles the click callbacks for the workplace widgets, one per widget, so callers can pass them
 * as a single value.
 */
package app.common.resource

import app.vehicle.Workplace

data class WorkplaceWidgetsListeners(
    val onEventsClickListener: (eventType: String) -> Unit,
    val onLocationClickListener: (locationWidget: Workplace.LocationWidget) -> Unit,
    val onPersonsClickListener: () -> Unit,
    val onVehiclesClickListener: () -> Unit,
    val onWeatherClickListener: () -> Unit,
    val onLicensePlatesPermitsClickListener: () -> Unit,
    val onMitaTixClickListener: () -> Unit
)
