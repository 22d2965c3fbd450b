/*
 * Three modes for the vehicle selector: default, for trips, or for vehicle expenses.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_selector;

public enum VehicleSelectorDataOption
{
    DEFAULT,
    FOR_TRIP,
    FOR_VEHICLE_EXPENSES;
}
