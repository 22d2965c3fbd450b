package app.common.resource

import widgets.WorkplaceWidgets

/**
 * Groups the click callbacks for workplace widgets; each one is required, so callers must supply a
 * handler for every widget.
 */
data class WorkplaceWidgetsListeners(
    val onEventsClickListener: (eventType: String) -> Unit,
    val onLocationClickListener: (locationWidget: WorkplaceWidgets.LocationWidget) -> Unit,
    val onPersonsClickListener: () -> Unit,
    val onVehiclesClickListener: () -> Unit,
    val onWeatherClickListener: () -> Unit,
    val onLicensePlatesPermitsClickListener: () -> Unit,
    val onMitaTixClickListener: () -> Unit
)
