/*
 * Names the groups that persons are split into, each tied to a compact key such as
 * waitingforapprovepersonsblock; lookups compare getValue, since the keys differ from the constant
 * names.
 */
package com.lorsano.app.services.workplaces.model.detail;

public enum PersonsGroupIdentifier {
    PRESENT_COMPANY_PERSONS_BLOCK("presentcompanypersonsblock"),
    PRESENT_PARTNERS_PERSONS_BLOCK("presentpartnerspersonsblock"),
    WAITING_FOR_APPROVAL_PERSONS_BLOCK("waitingforapprovepersonsblock"),
    NOT_PRESENT_PERSONS_BLOCK("notpresentpersonsblock"),
    NOT_PRESENT_PARTNERS_PERSONS_BLOCK("notpresentpartnerpersonsblock"),;

    private final String mValue;

    PersonsGroupIdentifier(String value) {
        mValue = value;
    }

    public final String getValue() {
        return mValue;
    }
}
