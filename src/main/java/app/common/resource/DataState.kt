/*
 * Ordinals follow declaration order, so Filled is 0 and Empty is 1.
 */
package app.common.resource

/** State of a [Data]: whether it carries a stored payload. */
enum class DataState {
    Filled,
    Empty,
}
