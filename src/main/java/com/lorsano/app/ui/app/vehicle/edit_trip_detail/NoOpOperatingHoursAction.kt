/*
 * A shared () -> Unit for the operating hours case; calling it has no effect.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

internal val NoOpOperatingHoursAction = { }
