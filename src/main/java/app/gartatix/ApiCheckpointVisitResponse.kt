/*
 * Holds a checkpoint-visit reply as Gson reads it from the JSON keys tour, message and status, and
 * turns it into the app-level CheckpointVisitResponse. The fields are private and are read only
 * through toCheckpointVisitResponse, which converts the tour detail and passes message and status
 * through unchanged.
 */
package app.gartatix

import com.lorsano.app.services.security_tours.model.ApiGartaTixDetail
import com.lorsano.app.services.security_tours.model.GartaTixStatus
import com.google.gson.annotations.SerializedName

class ApiCheckpointVisitResponse {
    @SerializedName("tour")
    private val tour: ApiGartaTixDetail? = null

    @SerializedName("message")
    private val message: String? = null

    @SerializedName("status")
    private val status: GartaTixStatus? = null

    /**
     * A null tour stays null; a present one goes through toGartaTixDetail before being placed in
     * the result.
     */
    fun toCheckpointVisitResponse(): CheckpointVisitResponse {
        return CheckpointVisitResponse(tour?.toGartaTixDetail(), message, status)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiCheckpointVisitResponse) return false
        if (tour != other.tour) return false
        if (message != other.message) return false
        if (status != other.status) return false
        return true
    }

    /**
     * Kotlin's hashCode on a nullable value gives 0 for null, so a fully empty reply hashes to 0.
     */
    override fun hashCode(): Int {
        var result = tour.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "ApiCheckpointVisitResponse(tour=$tour, message=$message, status=$status)"
    }
}
