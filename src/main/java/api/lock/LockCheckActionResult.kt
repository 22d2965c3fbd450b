/*
 * Holds a response type, UNKNOWN by default, and a message that defaults to null rather than
 * empty.
 */
package api.lock

import com.lorsano.app.services.locks.model.ResponseType

data class LockCheckActionResult(
    val type: ResponseType? = ResponseType.UNKNOWN,
    val message: String? = null,
)
