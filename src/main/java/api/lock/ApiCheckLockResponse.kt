/*
 * Holds a lock check reply read from JSON: the request id, the check URL and its typed result.
 */
package api.lock

import com.google.gson.annotations.SerializedName

data class ApiCheckLockResponse (
    @SerializedName("request_id")
    var requestId: String,

    @SerializedName("check_url")
    var checkUrl: String,

    @SerializedName("result")
    var result: ApiCheckLockResult,
)
