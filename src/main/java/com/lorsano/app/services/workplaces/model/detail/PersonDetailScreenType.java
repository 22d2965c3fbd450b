/*
 * Lists the person detail screens, each with a lowercase key from getValue; because there is no
 * @SerializedName, Gson would encode these constants by name, not by these keys.
 */
package com.lorsano.app.services.workplaces.model.detail;

public enum PersonDetailScreenType {
    OVERVIEW("overview"),
    ACCESS("access"),
    ATTENDANCE("attendance"),
    OHS("ohs"),
    TOOLS("tools"),
    MAP("map"),
    UNIT_RECORDS("unit-records"),
    DOCUMENTS("documents");

    private final String mValue;

    PersonDetailScreenType(String value) {
        mValue = value;
    }

    public final String getValue() {
        return mValue;
    }
}
