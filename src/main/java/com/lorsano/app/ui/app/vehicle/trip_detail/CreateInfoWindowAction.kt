/*
 * A no-op lambda passed to each trip marker's MapInfoWindow.
 */
package com.lorsano.app.ui.app.vehicle.trip_detail

internal val CreateInfoWindowAction = {}
