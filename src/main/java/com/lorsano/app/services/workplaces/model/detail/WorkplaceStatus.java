/*
 * Maps workplace status strings to constants through Gson; not_active decodes to INACTIVE, and
 * unknown strings decode to null.
 */
package com.lorsano.app.services.workplaces.model.detail;

import com.google.gson.annotations.SerializedName;

public enum WorkplaceStatus {
    @SerializedName("active")
    ACTIVE,
    @SerializedName("not_active")
    INACTIVE,
    @SerializedName("test")
    TEST,
    @SerializedName("archived")
    ARCHIVED,
}
