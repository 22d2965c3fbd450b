/*
 * Lists eight subscribable event types, each carrying a snake_case name equal to its constant name
 * in lower case, returned by getNameEn.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters;

public enum SubscriptionsEventTypes
{
    PERSON_ON_CONSTRUCTION("person_on_construction"),
    VEHICLE_ON_CONSTRUCTION("vehicle_on_construction"),
    SENSOR_DATA_WARNING("sensor_data_warning"),
    CAM_ALARM("cam_alarm"),
    ALARM_VIDEO("alarm_video"),
    LOCK("lock"),
    UNLOCK("unlock"),
    STORAGE_MOVEMENT("storage_movement");
    /**
     * Set once by the constructor; for example, CAM_ALARM holds cam_alarm.
     */
    private final String nameEn;
    
    private SubscriptionsEventTypes(final String nameEn) {
        this.nameEn = nameEn;
    }
    
    public final String getNameEn() {
        return this.nameEn;
    }
}
