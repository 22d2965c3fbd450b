/*
 * Holds an optional status, data, message and error for progress reporting, with equality over all
 * four fields.
 */
package app.common.resource

@Suppress("unused")
class ProgressData<T>(
    val dataState: ResourceStatus? = null,
    val data: T? = null,
    val message: String? = null,
    val error: Throwable? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressData<*>) return false

        if (dataState != other.dataState) return false
        if (data != other.data) return false
        if (message != other.message) return false
        if (error != other.error) return false

        return true
    }

    /**
     * Leaves error out of the hash, which still agrees with equals because equal objects hash
     * alike; a null dataState or data adds 0.
     */
    override fun hashCode(): Int {
        var result = dataState.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProgressData(" +
            "dataState=$dataState, " +
            "data=$data, " +
            "message=$message, " +
            "error=$error)"
    }
}
