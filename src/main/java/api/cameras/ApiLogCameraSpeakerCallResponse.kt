/*
 * Response body exposing the record_id string publicly as recordId.
 */
package api.cameras

import com.google.gson.annotations.SerializedName

data class ApiLogCameraSpeakerCallResponse(
    @SerializedName("record_id")
    val recordId: String = "",
)
