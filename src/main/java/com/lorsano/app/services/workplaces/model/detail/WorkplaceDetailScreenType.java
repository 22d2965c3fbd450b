/*
 * Lists the workplace detail screens and their keys from getValue. Several keys differ from the
 * constant name: SUBSCRIPTIONS gives subscribes, LICENSE_PLATE_PERMITS gives access-overview and
 * FOOD gives food-order. Matching a key to a constant therefore has to go through getValue rather
 * than valueOf.
 */
package com.lorsano.app.services.workplaces.model.detail;

public enum WorkplaceDetailScreenType {
    OVERVIEW("overview"),
    EVENTS("events"),
    SUBSCRIPTIONS("subscribes"),
    CAMERAS("cameras"),
    RECORDS("records"),
    PERSONS("persons"),
    LICENSE_PLATE_PERMITS("access-overview"),
    PHONE_PERMITS("phone-permits"),
    VEHICLES("vehicles"),
    OHS("ohs"),
    WEATHER("weather"),
    TOOLS("tools"),
    LOCKS_OVERVIEW("locks-overview"),
    BARRIERS("barriers"),
    DOCUMENTS("documents"),
    FOOD("food-order"),
    DIARY("diary"),
    SECURITY_TOURS("security-tours"),
    UNIT_RECORDS("unit-records"),
    DELIVERY("delivery");

    private final String mValue;

    WorkplaceDetailScreenType(String value) {
        mValue = value;
    }
    public final String getValue() {
        return mValue;
    }
}
