/*
 * Numbered datetime interval kept as plain strings, with an optional pretty end.
 */
package api.map

data class MapDatetimeInterval(
    val id: Int,
    val start: String,
    val end: String,
    val endPretty: String?
)
