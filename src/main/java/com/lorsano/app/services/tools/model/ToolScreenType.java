package com.lorsano.app.services.tools.model;

import com.google.gson.annotations.SerializedName;

/**
 * Each constant is annotated with its title, so Gson writes and reads it by that name. value is
 * the screen index, 0 to 3.
 */
public enum ToolScreenType {
    @SerializedName("detail")
    DETAIL("detail", 0),
    @SerializedName("movements")
    MOVEMENTS("movements", 1),
    @SerializedName("unit_records")
    UNIT_RECORDS("unit_records", 2),
    @SerializedName("documents")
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
