/*
 * Gson reads borrow, transfer and decline_transfer into these constants, and it yields null for
 * any other string.
 */
package com.lorsano.app.services.events.model;

import com.google.gson.annotations.SerializedName;

public enum StorageMovementSubtypes {

    @SerializedName("borrow")
    BORROW,

    @SerializedName("transfer")
    TRANSFER,

    @SerializedName("decline_transfer")
    DECLINE_TRANSFER
}
