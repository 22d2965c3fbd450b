/*
 * Tags a unit as construction, vehicle, person or storage item; getValue gives the hyphenated key,
 * e.g. storage-item.
 */
package com.lorsano.app.services.workplaces.model.detail;

public enum TypeUnit {
    CONSTRUCTION("construction"),
    VEHICLE("vehicle"),
    PERSON("person"),
    STORAGE_ITEM("storage-item");

    private final String mValue;

    TypeUnit(String value) {
        mValue = value;
    }

    public final String getValue() {
        return mValue;
    }
}
