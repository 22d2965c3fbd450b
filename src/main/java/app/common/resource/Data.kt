/*
 * Pairs a DataState with optional data, message and error, each defaulting to null.
 */
package app.common.resource

data class Data<T>(
    val dataState: DataState,
    val data: T? = null,
    val message: String? = null,
    val error: Throwable? = null
)
