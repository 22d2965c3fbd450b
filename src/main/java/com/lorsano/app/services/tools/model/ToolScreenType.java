package com.lorsano.app.services.tools.model;

import com.google.gson.annotations.SerializedName;

/**
 * DOCUMENTS is annotated "unit_records" like UNIT_RECORDS, so Gson writes both as "unit_records",
 * and "unit_records" reads back as one of the two, while getTitle() gives "documents". value is
 * the screen index, 0 to 3.
 */
public enum ToolScreenType {
    @SerializedName("detail")
    DETAIL("detail", 0),
    @SerializedName("movements")
    MOVEMENTS("movements", 1),
    @SerializedName("unit_records")
    UNIT_RECORDS("unit_records", 2),
    @SerializedName("unit_records")
    DOCUMENTS("documents", 3);

    public final String getTitle() {
        return this.title;
    }

    public final int getValue() {
        return this.value;
    }

    private final String title;
    private final int value;

    ToolScreenType(String title, int value) {
        this.title = title;
        this.value = value;
    }
}
