/*
 * Gson maps the lowercase wire names to these constants. A name not listed here reads as null, not
 * as UNKNOWN.
 */
package com.lorsano.app.services.locks.model

import com.google.gson.annotations.SerializedName

/**
 * Kind of the message the server returns for a lock, alarm or guard action; UNKNOWN while the
 * action is still running.
 */
enum class ResponseType {
    @SerializedName("info")
    INFO,
    @SerializedName("warning")
    WARNING,
    @SerializedName("error")
    ERROR,
    @SerializedName("unknown")
    UNKNOWN,
}
