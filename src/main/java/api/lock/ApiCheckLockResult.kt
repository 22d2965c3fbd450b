/*
 * Carries a check result's type and message; both may be null, and type defaults to UNKNOWN.
 */
package api.lock

import com.lorsano.app.services.locks.model.ResponseType
import com.google.gson.annotations.SerializedName

data class ApiCheckLockResult (
    @SerializedName("type")
    val type: ResponseType? = ResponseType.UNKNOWN,

    @SerializedName("message")
    val message: String? = null,
)
