/*
 * Lists the profile screens with keys from getValue; the keys mix styles and plurals, e.g.
 * PLANNED_ABSENCES gives planned_absence and MY_TRIPS gives my_trips, so none can be derived from
 * the name.
 */
package com.lorsano.app.services.workplaces.model.detail;

public enum ProfileDetailScreenType {
    OVERVIEW("overview"),
    ATTENDANCE("attendance"),
    EXPENSES("expenses"),
    OHS("ohs"),
    TOOLS("tools"),
    CONTACTS("contacts"),
    QR("qr"),
    LOGOUT("logout"),
    MY_TRIPS("my_trips"),
    FOOD("food"),
    PLANNED_ABSENCES("planned_absence");

    private final String mValue;

    ProfileDetailScreenType(String value) {
        mValue = value;
    }

    public final String getValue() {
        return mValue;
    }
}
