/*
 * Lists the kinds of field a parameters selector can offer, such as sensors, people, vehicles and
 * storages.
 */
package com.lorsano.app.ui.app.parameters_selector;

public enum ParametersFieldNameType {
    SENSOR,
    PERSON,
    ROLE,
    VEHICLE,
    VEHICLE_TYPE,
    ALARM_ZONE,
    RECORD_DUTY_PERSON,
    RECORD_DUTY_TYPE,
    MOVEMENT_TYPE,
    STORAGE_ITEM,
    STORAGE,
    DOCUMENT_UNITS
}
