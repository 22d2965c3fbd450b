/*
 * Names the vehicle groups with compact keys from getValue. The keys do not follow the constant
 * names exactly: WAITINT_FOR_APPROVE_VEHICLES_BLOCK maps to waitingforapprovevehiclesblock.
 */
package com.lorsano.app.services.workplaces.model.detail;

public enum VehicleGroupIdentifier {
    PRESENT_COMPANY_VEHICLES_BLOCK("presentcompanyvehiclesblock"),
    PRESENT_PARTNERS_VEHICLES_BLOCK("presentpartnersvehiclesblock"),
    WAITINT_FOR_APPROVE_VEHICLES_BLOCK("waitingforapprovevehiclesblock"),
    NOT_PRESENT_VEHICLES_BLOCK("notpresentvehiclesblock"),
    NOT_PRESENT_PARTNER_VEHICLES_BLOCK("notpresentpartnervehiclesblock");

    private final String mValue;

    VehicleGroupIdentifier(String value) {
        mValue = value;
    }

    public final String getValue() {
        return mValue;
    }
}
