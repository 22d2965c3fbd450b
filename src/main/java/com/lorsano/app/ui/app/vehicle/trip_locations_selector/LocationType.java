/*
 * Marks which end of a trip a location belongs to: start or end.
 */
package com.lorsano.app.ui.app.vehicle.trip_locations_selector;

public enum LocationType
{
    START,
    END;
}
