/*
 * Carries a checkpoint-visit result in app form: a converted tour detail, a message and a status,
 * each optional and defaulting to null. Equality and hashing are by value over all three fields.
 */
package app.gartatix

import com.lorsano.app.services.security_tours.model.GartaTixDetail
import com.lorsano.app.services.security_tours.model.GartaTixStatus

class CheckpointVisitResponse
(
    val tour: GartaTixDetail? = null,
    val message: String? = null,
    val status: GartaTixStatus? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckpointVisitResponse) return false
        if (tour != other.tour) return false
        if (message != other.message) return false
        if (status != other.status) return false
        return true
    }

    // Null fields add 0; for example, all three null gives 0, then 31*0+0, then 31*0+0, so the
    // result is 0.
    override fun hashCode(): Int {
        var result = tour.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "CheckpointVisitResponse(tour=$tour, message=$message, status=$status)"
    }
}
