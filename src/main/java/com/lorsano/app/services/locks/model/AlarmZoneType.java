/*
 * Alarm zone kinds, each carrying an int code from getValue; the codes are not the ordinals
 * (EVACUATION has ordinal 2 but value 5), so convert by value.
 */
package com.lorsano.app.services.locks.model;

public enum AlarmZoneType {
    SECURITY_ALARM(0),
    FIRE_ALARM(1),
    EVACUATION(5);

    public static final AlarmZoneTypeCompanion Companion = new AlarmZoneTypeCompanion();

    private final int value;

    AlarmZoneType(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class AlarmZoneTypeCompanion {
    }
}
