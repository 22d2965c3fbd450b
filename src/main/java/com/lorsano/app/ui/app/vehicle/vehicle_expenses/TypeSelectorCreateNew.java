/*
 * Two scopes for creating new items: any vehicle, or only the selected vehicle.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses;

public enum TypeSelectorCreateNew
{
    FOR_ANY_VEHICLE,
    FOR_SELECTED_VEHICLE;
}
