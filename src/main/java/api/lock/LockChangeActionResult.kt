/*
 * Holds a response type, UNKNOWN by default, and a message that defaults to an empty string.
 */
package api.lock

import com.lorsano.app.services.locks.model.ResponseType

data class LockChangeActionResult(
    val type: ResponseType? = ResponseType.UNKNOWN,
    val message: String? = "",
)
