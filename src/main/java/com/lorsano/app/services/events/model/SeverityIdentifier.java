/*
 * Gson reads the strings info, warning and fatal into these severity constants.
 */
package com.lorsano.app.services.events.model;

import com.google.gson.annotations.SerializedName;

public enum SeverityIdentifier {
    @SerializedName("info") INFO,
    @SerializedName("warning") WARNING,
    @SerializedName("fatal") FATAL
}
