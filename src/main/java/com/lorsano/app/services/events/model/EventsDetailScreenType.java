/*
 * Lists three event-detail screen kinds, each tied to a hyphenated string that getValue() returns
 * in place of name().
 */
package com.lorsano.app.services.events.model;

public enum EventsDetailScreenType {
    ALL_EVENTS("all-events"),
    WITHOUT_WORKPLACE("without-workplace"),
    SUBSCRIBES("subscribes");

    private final String value;

    EventsDetailScreenType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
