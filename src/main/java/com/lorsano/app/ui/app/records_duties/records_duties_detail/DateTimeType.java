/*
 * Names the four date-time fields a record or duty detail can show.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail;

public enum DateTimeType {
    DATE_TIME,
    COMPLETE_TO_DATE_TIME,
    COMPLETED_DATE_TIME,
    WARNING_DATE_TIME
}
