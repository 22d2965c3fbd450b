/*
 * Lists tracking states, each with a fixed integer from 0 for INACTIVE to 2 for ACTIVE, read
 * through getValue.
 */
package com.lorsano.app.services.persons.model;

public enum TrackingStatus {
    INACTIVE(0),
    OUTDATED(1),
    ACTIVE(2);

    private final int value;

    TrackingStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
