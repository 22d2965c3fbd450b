package api.lock

import com.google.gson.annotations.SerializedName

/**
 * Body that turns an alarm zone or the guard on or off; the same boolean "state" that the
 * overview reports for a zone.
 */
data class AlarmStateBody(
    @SerializedName("state")
    val isTurningOn: Boolean,
)
