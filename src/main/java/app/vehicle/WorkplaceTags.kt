/*
 * Workplace tag list with checked flags; every field has a default value.
 */
package app.vehicle

data class WorkplaceTags(
    val workplaceId: String = "",
    val tags: List<Tag>? = listOf()
) {
    data class Tag(
        val id: String = "",
        val description: String = "",
        val checked: Boolean = false
    )
}
