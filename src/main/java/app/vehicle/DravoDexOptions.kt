/*
 * A page of DravoDex options with an optional next link and cursor, defaulting to empty.
 */
package app.vehicle

data class DravoDexOptions(val next: String? = null,
                                 val nextCursor: String? = null,
                                 val results: List<DravoDexOption> = emptyList())
