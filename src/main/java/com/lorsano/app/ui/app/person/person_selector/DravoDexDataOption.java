/*
 * Two data modes for the person selector: default, or for vehicle expenses.
 */
package com.lorsano.app.ui.app.person.person_selector;

public enum DravoDexDataOption {
    DEFAULT,
    FOR_VEHICLE_EXPENSES
}
