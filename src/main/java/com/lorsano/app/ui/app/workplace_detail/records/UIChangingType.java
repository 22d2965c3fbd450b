/*
 * Eight kinds of UI change, from the default state to initializing filters.
 */
package com.lorsano.app.ui.app.workplace_detail.records;

public enum UIChangingType {
    DEFAULT_STATE,
    CAMERA_DATE_SELECTED,
    NO_RECORDS,
    RECORDS_LOADED,
    RECORD_ENABLE,
    RECORD_DISABLE,
    SHOW_PROGRESS,
    INIT_FILTERS
}
