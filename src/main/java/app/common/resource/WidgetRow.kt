/*
 * Pairs two widgets for one row; the second may be absent.
 */
package app.common.resource

import app.vehicle.Workplace

data class WidgetRow(
    val firstPart: Workplace.Widget,
    val secondPart: Workplace.Widget?,
)
