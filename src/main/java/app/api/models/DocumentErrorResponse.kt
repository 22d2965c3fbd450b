/*
 * Holds error messages for units, defaulting to an empty list.
 */
package app.api.models

data class DocumentErrorResponse(
    val units: List<String> = emptyList<String>()
)
