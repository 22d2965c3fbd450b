/*
 * Seventeen constants whose ordinals follow declaration order, so inserting one shifts the ordinal
 * of every constant after it.
 */
package app.common.resource

/** State of a [NetworkResult]. */
enum class ResourceStatus {
    Success,
    Loading,
    Loading2,
    Error,
    Failure,
    Failure2,
    Forbidden,
    Unauthorized,
    NotFound,
    NoConnection,
    Timeout,
    PayloadTooLarge,
    UnprocessableEntity,
    TooManyRequests,
    ClientError,
    RefreshRequired,
    Unavailable,
}
