/*
 * Immutable storage entry: required id and label, optional text and construction.
 */
package api.tools

data class ToolsStorage(
    val id: String,
    val label: String,
    val text: String?,
    val construction: StorageConstruction?
)
